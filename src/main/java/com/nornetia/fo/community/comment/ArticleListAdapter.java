/*
 * Feeds a list view with article rows, each showing the title, the section name followed by the
 * section suffix, and a relative creation time. getCount, getItem and getView all index straight
 * into the list given by the caller, so that list must be non-null, and item ids are simply the
 * positions.
 */
package com.nornetia.fo.community.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.utils.DateUtils2;

import java.util.List;

public class ArticleListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<BaseArticle> articles;

	public ArticleListAdapter(Context context, List<BaseArticle> articles) {
		this.context = context;
		this.articles = articles;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Only swaps the backing reference; the list view shows the new data once notifyDataSetChanged
	 * is called.
	 */
	public void setArticles(List<BaseArticle> articles) {
		this.articles = articles;
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ArticleViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.fo_hot_article_list_item, null);
			holder = new ArticleViewHolder(view);
			view.setTag(holder);
		} else {
			holder = new ArticleViewHolder(view);
		}

		BaseArticle article = articles.get(position);
		// A null entry still takes a position, so its row is collapsed with GONE rather than
		// skipped; real entries set VISIBLE again because a recycled row may have been hidden
		// before.
		if (article != null) {
			view.setVisibility(View.VISIBLE);
			
			holder.titleView.setText(article.Title);
			holder.moduleView.setText(article.SectionName + "板块");
			holder.timeView.setText(DateUtils2.getRelativeDateTime(article.CreateDate));
		} else {
			view.setVisibility(View.GONE);
		}
		return view;
	}

	public class ArticleViewHolder {
		public TextView titleView;
		public TextView moduleView;
		public TextView timeView;
		public ImageView hotIcon;

		public ArticleViewHolder(View view) {
			hotIcon = (ImageView) view.findViewById(R.id.is_hot_iv);
			titleView = (TextView) view.findViewById(R.id.title_tv);
			moduleView = (TextView) view.findViewById(R.id.module_tv);
			timeView = (TextView) view.findViewById(R.id.time_tv);
		}
	}
}
