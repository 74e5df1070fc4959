/*
 * Feeds a grid of attached files as square thumbnails of itemSize. getView recycles cells through
 * a holder, shows a gif badge for URLs ending in .gif, and loads a quality-adjusted thumbnail URL
 * only when it differs from the one tagged on the view. The urls list, built once in the
 * constructor, and imageViewerHelper are shared with FileClickListener, which opens the full
 * viewer at the tapped index.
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
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.imageviewer.ImageViewerHelper;
import com.quararex.dna.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends BaseAdapter {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions = ImageOptions
			.getSquareOptions();
	private List<BaseFileOption> files;
	private LayoutInflater inflater;
	Context context;
	private int itemSize;
	/**
	 * Matches files by index, so FileClickListener's position lines up with it; it is built only
	 * in the constructor.
	 */
	ArrayList<String> urls;
	ImageViewerHelper imageViewerHelper = new ImageViewerHelper();

	public FileAdapter(final Context context, List<BaseFileOption> files,
			int defaultItemSize) {
		this.context = context;
		this.files = files;
		itemSize = defaultItemSize;

		inflater = LayoutInflater.from(this.context);
		buildUrls();

	}

	private void buildUrls() {
		this.urls = new ArrayList<String>();
		// A null files list yields an empty urls list.
		if (files != null) {
			urls.clear();
			for (int i = 0; i < files.size(); i++) {
				urls.add(files.get(i).Url);
			}
		}
	}

	public int getCount() {
		return files.size();
	}

	public Object getItem(int position) {
		return files.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		FileViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dynamic_pic_list_item, null);
			holder = new FileViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder) convertView.getTag();
		}

		final BaseFileOption currentFile = files.get(position);
		if (currentFile != null) {
			convertView.setVisibility(View.VISIBLE);

			if (currentFile.Url != null) {
				// show gif icon or not
				int dotIndex = currentFile.Url.lastIndexOf(".");
				String suffix = dotIndex >= 0 ? currentFile.Url.substring(dotIndex) : "";
				if (suffix.equalsIgnoreCase(".gif")) {
					holder.gifIcon.setVisibility(View.VISIBLE);
				} else {
					holder.gifIcon.setVisibility(View.GONE);
				}
			} else {
				holder.gifIcon.setVisibility(View.GONE);
			}

			imageViewerHelper.bindImageView(currentFile.Url, holder.picture);

			// The position is captured per bind so the viewer opens at this index.
			holder.picture.setOnClickListener(new FileClickListener(this,
					position));

			android.widget.FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.picture
					.getLayoutParams();
			if (lp == null) {
				lp = new android.widget.FrameLayout.LayoutParams(itemSize,
						itemSize);
			} else {
				lp.width = itemSize;
				lp.height = itemSize;
			}
			// The tag stores the last requested thumbnail URL, so a recycled cell that shows the
			// same file skips a new load.
			String currentTag = (String) holder.picture.getTag();
			String suffixed = ImageUtils.getQualityFileName(context,
					currentFile.Url, 1);

			if (currentTag == null || !currentTag.equals(suffixed)) {
				holder.picture.setTag(suffixed);

				imageLoader.displayImage(suffixed, holder.picture, displayOptions,
						new NoopImageListener(this));
			}
		} else {
			// Null entries still count toward getCount but render as a hidden cell.
			convertView.setVisibility(View.GONE);
		}

		return convertView;
	}

	class FileViewHolder {
		public ImageView picture;
		public ImageView gifIcon;

		public FileViewHolder(View convertView) {
			picture = (ImageView) convertView.findViewById(R.id.pic_iv);
			gifIcon = (ImageView) convertView.findViewById(R.id.gif_icon_iv);
		}

	}
}
