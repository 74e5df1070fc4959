/*
 * Renders article categories as rows with a cover image sized from the screen width, the category
 * name, description, post count and a badge of unread new posts. Covers load through the shared
 * Universal Image Loader instance with banner display options. The cover view's tag remembers the
 * last requested URL, so a row rebound to the same category does not start another load.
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
import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ImageUtils;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {
	
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = ImageOptions.getBannerOptions();

	private Context context;
	private int imageSize;
	private LayoutInflater inflater;
	private List<BaseArticleCategory> categories;

	public CategoryListAdapter(Context context, List<BaseArticleCategory> categories) {
		this.context = context;
		this.categories = categories;
		inflater = LayoutInflater.from(context);
		// Cover width is 220/750 of the screen width in integer math: a 1080-pixel screen gives
		// 1080*220/750 = 316 pixels.
		imageSize = DisplayUtils.getScreenWidth(context)*220/750;
	}
	
	@Override
	public int getCount() {
		return categories.size();
	}
	
	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setCategories(List<BaseArticleCategory> categories) {
		this.categories = categories;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CategoryViewHolder holder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.fo_module_list_item, null);
			holder = new CategoryViewHolder(view);
			view.setTag(holder);
		} else {
			holder = new CategoryViewHolder(view);
		}
		
		BaseArticleCategory category = categories.get(position);
		if (category != null) {
			view.setVisibility(View.VISIBLE);
			
			ViewGroup.LayoutParams params = holder.coverView.getLayoutParams();
			params.width = imageSize;
			// Height keeps a 220:170 ratio to the width; with width 316 this is 316*170/220 = 244
			// pixels.
			params.height = imageSize * 170/220;
			
			// The image is requested again only when the tag is missing or holds a different URL,
			// which avoids a duplicate load and a blank flash when the same row is rebound.
			String cover = (String) holder.coverView.getTag();
			String url = ImageUtils.getQualityFileName(context, category.Pic, 6);
			if (cover == null || !cover.equals(url)) {
				holder.coverView.setTag(url);
				imageLoader.displayImage(url, holder.coverView, displayOptions);
			}
			holder.titleView.setText(category.CategoryName);
			holder.countView.setText("帖子: " + category.ArticleCount);
			holder.descView.setText(category.Description);
			// The badge shows NewArticleCount minus readCount only when the new count is positive
			// and exceeds what was read; in every other case it is hidden, which also clears a
			// badge left on a recycled row. Example: 1200 new and 100 read gives 1100, shown as
			// "+999"; 5 new and 5 read hides the badge.
			if (category.NewArticleCount > 0) {
				if (category.NewArticleCount > category.readCount) {
					holder.tipCountView.setVisibility(View.VISIBLE);
					int count = category.NewArticleCount - category.readCount;
					if (count > 999) {
						holder.tipCountView.setText("+999");
					} else {
						holder.tipCountView.setText(count + "");
					}
				} else {
					holder.tipCountView.setVisibility(View.GONE);
				}
			} else {
				holder.tipCountView.setVisibility(View.GONE);
			}
		} else {
			view.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	public class CategoryViewHolder {
		public ImageView coverView;
		public TextView titleView;
		public TextView descView;
		public TextView countView;
		public TextView tipCountView;
		
		public CategoryViewHolder(View view) {
			coverView = (ImageView) view.findViewById(R.id.img_iv);
			titleView = (TextView) view.findViewById(R.id.title_tv);
			descView = (TextView) view.findViewById(R.id.desc_tv);
			countView = (TextView) view.findViewById(R.id.count_tv);
			tipCountView = (TextView) view.findViewById(R.id.tip_count_tv);
		}
	}

}
