/*
 * Renders ranking entries as ranking_list_item2 rows, with at most 20 rows. Each row colors its
 * place number and shows value and content1 to content5 only when they are non-empty. When
 * updateEntries has turned showIcon on, each row also loads the entry's icon and makes it open
 * that user's personal dynamic page. Holders are kept in the row tag, so recycled rows skip the
 * view lookups.
 */
package com.nornetia.fo.discover.a;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.RankingModel;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.utils.ImageUtils;

import java.util.List;

public class RankingAdapter extends BaseAdapter {
	private List<RankingModel.BaseTableEntry> entries;
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions = ImageOptions.getIconOptions();
	private static final int topThreeLimit = 3;
	/**
	 * False until updateEntries sets it, so rows built from the constructor's list show no icon.
	 */
	private boolean showIcon;

	public RankingAdapter(Context context, List<RankingModel.BaseTableEntry> entries) {
		this.entries = entries;
		this.context = context;
	}

	/**
	 * Replaces the list reference and the icon flag but does not notify; nothing on screen changes
	 * until notifyDataSetChanged is called.
	 */
	public void updateEntries(List<RankingModel.BaseTableEntry> entries, boolean showIcon) {
		this.entries = entries;
		this.showIcon = showIcon;
	}

	@Override
	public int getCount() {
		// Example: 35 entries give 20 rows and 12 entries give 12, so entries past index 19 are
		// never bound.
		return entries.size() <= 20 ? entries.size() : 20;
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankingViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ranking_list_item2, null);
			holder = new RankingViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// This works because every newly inflated row stores its holder in the tag above.
			holder = (RankingViewHolder) convertView.getTag();
		}

		RankingModel.BaseTableEntry entry = entries.get(position);
		if (entry != null) {
			bindPlace(holder.placeView, entry.place);

			// Each optional field is hidden when it is null or empty and made VISIBLE again
			// otherwise, so a recycled row never keeps the previous entry's text.
			if (entry.value != null && !"".equals(entry.value)) {
				holder.valueView.setVisibility(View.VISIBLE);
				holder.valueView.setText(entry.value);
			} else {
				holder.valueView.setVisibility(View.GONE);
			}

			if (entry.content1 != null && !"".equals(entry.content1)) {
				holder.content1View.setVisibility(View.VISIBLE);
				holder.content1View.setText(entry.content1);
			} else {
				holder.content1View.setVisibility(View.GONE);
			}

			if (entry.content2 != null && !"".equals(entry.content2)) {
				holder.content2View.setVisibility(View.VISIBLE);
				holder.content2View.setText(entry.content2);
			} else {
				holder.content2View.setVisibility(View.GONE);
			}

			if (entry.content3 != null && !"".equals(entry.content3)) {
				holder.content3View.setVisibility(View.VISIBLE);
				holder.content3View.setText(entry.content3);
			} else {
				holder.content3View.setVisibility(View.GONE);
			}

			if (entry.content4 != null && !"".equals(entry.content4)) {
				holder.content4View.setVisibility(View.VISIBLE);
				holder.content4View.setText(entry.content4);
			} else {
				holder.content4View.setVisibility(View.GONE);
			}

			if (entry.content5 != null && !"".equals(entry.content5)) {
				holder.content5View.setVisibility(View.VISIBLE);
				holder.content5View.setText(entry.content5);
			} else {
				holder.content5View.setVisibility(View.GONE);
			}

			if (showIcon) {
				holder.iconView.setVisibility(View.VISIBLE);
				// The tag holds the URL last loaded into this ImageView; a match skips reloading
				// when a recycled row shows the same icon.
				String showUrl = (String) holder.iconView.getTag();
				if (showUrl == null || !showUrl.equals(entry.icon)) {
					holder.iconView.setTag(entry.icon);
					imageLoader.displayImage(ImageUtils.getQualityFileName(context, entry.icon, 4),
							holder.iconView, displayOptions);
				}
				// int4 is passed as the user id; a new listener is set on every bind so that a
				// recycled row opens the current entry's user.
				holder.iconView.setOnClickListener(new UserClickListener(entry.int4));
			} else {
				holder.iconView.setVisibility(View.GONE);
			}

		}
		return convertView;
	}

	/**
	 * Holds the row views, found once for each inflated row.
	 */
	public class RankingViewHolder {
		public ImageView iconView;
		public TextView placeView;
		public TextView valueView;
		public TextView content1View;
		public TextView content2View;
		public TextView content3View;
		public TextView content4View;
		public TextView content5View;

		public RankingViewHolder(View view) {
			iconView = (ImageView) view.findViewById(R.id.ranking_icon_iv);
			placeView = (TextView) view.findViewById(R.id.ranking_place_tv);
			valueView = (TextView) view.findViewById(R.id.ranking_value_tv);
			content1View = (TextView) view.findViewById(R.id.ranking_content1_tv);
			content2View = (TextView) view.findViewById(R.id.ranking_content2_tv);
			content3View = (TextView) view.findViewById(R.id.ranking_content3_tv);
			content4View = (TextView) view.findViewById(R.id.ranking_content4_tv);
			content5View = (TextView) view.findViewById(R.id.ranking_content5_tv);
		}
	}

	private void bindPlace(TextView placeView, int place) {
		placeView.setText(String.valueOf(place));
		// Example: places 1, 2 and 3 are pink_red, while 0, negative values and 4 upward are
		// black. Both branches set a color, so a recycled row never keeps an old one.
		if (place > 3 || place <= 0) {
			placeView.setTextColor(context.getResources().getColor(R.color.black));
			return;
		}

		// place <=3
		placeView.setTextColor(context.getResources().getColor(R.color.pink_red));
	}

	class UserClickListener implements View.OnClickListener {
		private int userId;

		public UserClickListener(int userId) {
			this.userId = userId;
		}

		@Override
		public void onClick(View v) {
			// An id of zero or less makes the click do nothing.
			if (userId > 0) {
				Intent intent = new Intent(context, FoPersonalDynamicActivity.class);
				intent.putExtra("user_id", userId);
				context.startActivity(intent);
			}
		}
	}
}
