/*
 * Binds search results into rows showing a highlighted title and summary, the author, a relative
 * update time, a label for the kind of result and the section name. Each row also gets a click
 * listener that opens the matching screen. Items come from the backing ArrayAdapter list.
 */
package com.nornetia.fo.community.comment;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseSearchArticle;
import com.quararex.dna.utils.DateUtils2;

import java.util.List;

public class SearchArticleAdapter extends ArrayAdapter<BaseSearchArticle> {

	Context context;
	private LayoutInflater inflater;

	public SearchArticleAdapter(Context context, int textcode,
			List<BaseSearchArticle> objects) {
		super(context, textcode, objects);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		SearchArticleViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.fo_search_article_list_item, null); 
			holder = new SearchArticleViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (SearchArticleViewHolder) view.getTag(); 
		}

		final BaseSearchArticle item = getItem(position);
		if (item != null) {
			// Hits are wrapped as [hl]...[/hl], and each pair becomes a font tag rendered by
			// Html.fromHtml: "A[hl]cat[/hl]b" becomes "A<font color='#497BB6'>cat</font>b". The
			// lazy match keeps two separate hits from merging into one span.
			String highLightTitle = item.Title.replaceAll("\\[hl\\](.*?)\\[/hl\\]", "<font color='#497BB6'>$1</font>"); 
			holder.titleView.setText(Html.fromHtml(highLightTitle));
			
			String highLight = item.Summary.replaceAll("\\[hl\\](.*?)\\[/hl\\]", "<font color='#497BB6'>$1</font>");
			holder.summaryView.setText(Html.fromHtml(highLight));

			holder.userNameView.setText(item.UserName);
			holder.timeView.setText(DateUtils2.getRelativeDateTime(item.UpdateDate));
			// Code 1 hides the label, 2 labels the row as a reply post and 3 as a floor-in-floor
			// reply; SearchArticleClickListener uses the same codes to pick the target screen.
			if (item.Code == 1) {
				holder.categoryView.setVisibility(View.GONE);
				holder.categoryView.setText("");
			} else if (item.Code == 2) {
				holder.categoryView.setVisibility(View.VISIBLE);
				holder.categoryView.setText("回复贴");
			} else if (item.Code == 3) {
				holder.categoryView.setVisibility(View.VISIBLE);
				holder.categoryView.setText("楼中楼");
			}

			if (item.SectionName != null && !"".equals(item.SectionName.trim())) {
				holder.moduleView.setVisibility(View.VISIBLE);
				holder.moduleView.setText(item.SectionName + "板块"); 
			} else {
				// INVISIBLE hides a blank section name but keeps the label's space in the layout.
				holder.moduleView.setVisibility(View.INVISIBLE);
			}
			
			// A new listener on every bind ties the click to the item this recycled row currently
			// shows.
			view.setOnClickListener(new SearchArticleClickListener(this, item));
		}

		return view;
	}

	class SearchArticleViewHolder {
		public TextView titleView;
		public TextView summaryView;
		public TextView userNameView;
		public TextView timeView;

		public TextView categoryView; // 主贴, 回复贴
		public TextView moduleView; // 板块

		public SearchArticleViewHolder(View view) {
			titleView = (TextView) view.findViewById(R.id.dn_title_tv);
			summaryView = (TextView) view.findViewById(R.id.dn_content_tv);
			userNameView = (TextView) view.findViewById(R.id.dn_username_tv);
			timeView = (TextView) view.findViewById(R.id.dn_time_tv);
			categoryView = (TextView) view.findViewById(R.id.dn_category_tv);
			moduleView = (TextView) view.findViewById(R.id.module_tv); 
		}
	}
}
