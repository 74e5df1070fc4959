/*
 * Feeds a grid of picture URLs as square thumbnails of itemSize. Each bind reuses or creates a
 * holder, attaches a PictureClickListener for that position and asks the image loader for a
 * quality-adjusted URL.
 */
package com.nornetia.fo.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.utils.ImageUtils;

import java.util.List;

public class PictureAdapter extends BaseAdapter {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions = ImageOptions
			.getBannerOptions();
	private LayoutInflater inflater;
	Context context;
	/**
	 * Read by PictureClickListener to find the tapped picture's URL.
	 */
	List<String> urls;
	private int itemSize;

	public PictureAdapter(final Context context, List<String> urls,
			int defaultItemSize) {
		this.context = context;
		this.urls = urls;
		itemSize = defaultItemSize;

		inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		return urls.size();
	}

	public Object getItem(int position) {
		return urls.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		PictureViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dynamic_pic_list_item, null);
			// The first use of a cell inflates the layout with no parent and caches the lookup in
			// a holder stored as the view's tag.
			holder = new PictureViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (PictureViewHolder) convertView.getTag();
		}

		holder.picture.setOnClickListener(new PictureClickListener(this,
				position));

		// Both sides get itemSize, so every thumbnail is square.
		android.widget.FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.picture
				.getLayoutParams();
		if (lp == null) {
			lp = new android.widget.FrameLayout.LayoutParams(itemSize, itemSize);
		} else {
			lp.width = itemSize;
			lp.height = itemSize;
		}

		// try loading picture
		imageLoader.displayImage(ImageUtils.getQualityFileName(context,
				urls.get(position), 1), holder.picture,
				displayOptions);

		return convertView;
	}

	class PictureViewHolder {
		public ImageView picture;

		public PictureViewHolder(View convertView) {
			picture = (ImageView) convertView.findViewById(R.id.pic_iv);
		}

	}
}
