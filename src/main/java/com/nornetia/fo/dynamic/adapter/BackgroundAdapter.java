/*
 * Feeds a grid of selectable background images, each cell an equal share of the screen width with
 * a fixed 750:380 aspect. getView recycles cells through a holder, loads each image once per URL,
 * shows the check mark from the model's checked flag and attaches a BackgroundClickListener that
 * edits the shared backgrounds list. BackgroundImageListener reads itemSize to size the loaded
 * image.
 */
package com.nornetia.fo.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseBackgroundImg;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ResourceUtils2;

import java.util.List;

public class BackgroundAdapter extends BaseAdapter {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions = ImageOptions
			.getBannerOptions();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Shared with BackgroundClickListener, which flips the checked flags of these elements
	 * directly.
	 */
	List<BaseBackgroundImg> backgrounds;
	int itemSize;

	public BackgroundAdapter(final Context context, List<BaseBackgroundImg> imgs, int NumberColumns) {
		this.context = context;
		setBackgrounds(imgs);

		inflater = LayoutInflater.from(this.context);

		// Cell width is the screen width minus the gap total given to dpToPx, split evenly; for 3
		// columns that total is 2*5 + 10 + 10 = 30. NumberColumns must be positive, since zero
		// throws ArithmeticException.
		itemSize = (DisplayUtils.getScreenWidth(context) - ResourceUtils2
				.dpToPx(context, (NumberColumns - 1) * 5 + 5 * 2 + 5 * 2)) / NumberColumns;
	}

	/**
	 * Stores the list by reference; no refresh is triggered here.
	 */
	public void setBackgrounds(List<BaseBackgroundImg> backgrounds) {
		this.backgrounds = backgrounds;
	}

	public int getCount() {
		return backgrounds.size();
	}

	public Object getItem(int position) {
		return backgrounds.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		BackgroundViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dn_background_img_item,
					null);
			holder = new BackgroundViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (BackgroundViewHolder) convertView.getTag();
		}

		int baseDevideWidth = 750;
		int baseDevideHeight = 380;

		int finalWidth = itemSize;
		// Integer math truncates: itemSize 330 gives 330*380/750 = 167.
		int finalHeight = (finalWidth * baseDevideHeight) / baseDevideWidth;

		// set size first
		android.widget.AbsListView.LayoutParams lp = (AbsListView.LayoutParams) convertView
				.getLayoutParams();
		// Views inflated with a null parent carry no layout params, so the first bind creates
		// them.
		if (lp == null) {
			lp = new android.widget.AbsListView.LayoutParams(finalWidth,
					finalHeight);
		} else {
			lp.width = finalWidth;
			lp.height = finalHeight;
		}
		convertView.setLayoutParams(lp);

		final BaseBackgroundImg model = backgrounds.get(position);
		if (model != null) {

			// try loading background
			String imageTag = (String) holder.imageView.getTag();
			// The tag holds the last requested URL, so a recycled cell that already shows this
			// image is not reloaded.
			if (imageTag == null || !imageTag.equals(model.imgurl)) {
				holder.imageView.setTag(model.imgurl);
				imageLoader.displayImage(model.imgurl, holder.imageView, displayOptions,
						new BackgroundImageListener(this));
			}

			// set checked status
			if (model.checked) {
				holder.checkedIcon.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the icon's space, so the cell layout stays the
				// same when the selection changes.
				holder.checkedIcon.setVisibility(View.INVISIBLE);
			}

			// set click listener
			convertView.setOnClickListener(new BackgroundClickListener(this,
					position));
		}

		return convertView;
	}

	class BackgroundViewHolder {
		public ImageView imageView;
		public ImageView checkedIcon;

		public BackgroundViewHolder(View convertView) {
			imageView = (ImageView) convertView.findViewById(R.id.img_iv);
			checkedIcon = (ImageView) convertView
					.findViewById(R.id.checked_status_iv);
		}

	}

}
