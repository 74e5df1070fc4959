/*
 * Shows album images as a grid of square cells from a list of file options, each cell a quarter of
 * the screen width left after two cell spacings and two paddings. Inside each cell the image is
 * scaled so that its shorter side fills the cell and its aspect ratio is kept. A GIF badge is
 * shown when the URL ends in ".gif". Every call to notifyDataSetChanged copies the option URLs
 * into the urls list. A tap on a cell hands that list and the cell's position to
 * ImagePreviewClickListener, which opens the full-screen preview.
 */
package com.nornetia.fo.chat.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.imageviewer.ImageViewerHelper;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册适配器
 * 
 */
public class AlbumAdapter extends BaseAdapter {
	/**
	 * Backing list, indexed directly by position; entries may be null, and getView hides those
	 * cells.
	 */
	private List<BaseFileOption> options;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions = ImageOptions.getSquareOptions();
	private ArrayList<String> pendingUrls;
	private int itemSize = 0;
	Activity activity;
	/**
	 * Preview URLs in the same order as options; rebuilt only by buildUrls and null until the
	 * first notifyDataSetChanged.
	 */
	ArrayList<String> urls;
	// 图片预览的对象
	ImageViewerHelper zoomHelper = new ImageViewerHelper();

	public AlbumAdapter(Activity activity, List<BaseFileOption> options) {
		this.options = options;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		// Example: a 1080 px screen with 8 px cell spacing and 16 px padding gives (1080 - 16 -
		// 32) / 4 = 258 px per cell.
		itemSize = (DisplayUtils.getScreenWidth(activity)
				- activity.getResources().getDimensionPixelSize(
						R.dimen.dn_personal_dynamic_album_cell_spacing) * 2 - activity.getResources()
				.getDimensionPixelSize(R.dimen.space_padding) * 2)
				/ 4;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Keeps the preview list in step with options, so a preview opened after a refresh indexes
		// the same items the grid shows.
		buildUrls();
	}

	/**初始化预览图片的url*/
	private void buildUrls() {
		// 更新图片地址
		urls = new ArrayList<String>();
		// A new list is made on each rebuild, so a null options list leaves urls empty rather than
		// null.
		if (options != null) {
			urls.clear();
			for (int i = 0; i < options.size(); i++) {
				urls.add(options.get(i).Url);
			}
		}
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return getOption(position);
	}

	public BaseFileOption getOption(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AlbumViewHolder holder;
		if (convertView == null) {
			// Inflating without a parent leaves the new view with no layout params, so the branch
			// below creates them.
			convertView = inflater.inflate(R.layout.dn_room_album_item, null);
			holder = new AlbumViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}

		BaseFileOption option = options.get(position);
		if (option != null) {
			convertView.setVisibility(View.VISIBLE);
			AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
			// Reused views already carry params, and only their size is overwritten.
			if (params == null) {
				params = new AbsListView.LayoutParams(itemSize, itemSize);
			} else {
				params.width = itemSize;
				params.height = itemSize;
			}
			convertView.setLayoutParams(params);

			// 图片宽度，保持宽高比
			int width = itemSize;
			int height = itemSize;
			// Scales so the shorter side equals itemSize; for example a 400x200 image in a 258 px
			// cell becomes 516x258 (integer division truncates). Sizes of zero or less keep the
			// square size.
			if (option.Width > 0 && option.Height > 0) {
				if (option.Width > option.Height) {
					height = itemSize;
					width = itemSize * option.Width / option.Height;
				} else {
					width = itemSize;
					height = itemSize * option.Height / option.Width;
				}
			}

			android.widget.FrameLayout.LayoutParams innerParams = (android.widget.FrameLayout.LayoutParams) holder.imageView
					.getLayoutParams();
			if (innerParams == null) {
				innerParams = new android.widget.FrameLayout.LayoutParams(
						width, height);
			} else {
				innerParams.width = width;
				innerParams.height = height;
			}
			holder.imageView.setLayoutParams(innerParams);

			// 是否是gif图
			if (option.Url != null) {
				// Takes the text from the last dot; "a/b.GIF" gives ".GIF", which matches
				// case-insensitively, and a URL with no dot gives "" and hides the badge.
				int index = option.Url.lastIndexOf(".");
				String suffix = index >= 0 ? option.Url.substring(index) : "";
				if (suffix.equalsIgnoreCase(".gif")) {
					holder.gifIcon.setVisibility(View.VISIBLE);
				} else {
					holder.gifIcon.setVisibility(View.GONE);
				}
			} else {
				holder.gifIcon.setVisibility(View.GONE);
			}

			// 图片预览
			ImageView imageView = holder.imageView;
			zoomHelper.addImageView(option.Url, imageView);
			// The position is captured per bind, so a recycled view always opens the preview at
			// its current item.
			holder.imageView.setOnClickListener( new ImagePreviewClickListener(this, position));

			// 图片下载
			String tag = (String) holder.imageView.getTag();
			String fileName = ImageUtils.getQualityFileName(activity,
					option.Url, 9);
			// The tag holds the last requested file name (quality 9), so rebinding a recycled view
			// to the same image does not start a new load.
			if (tag == null || !tag.equals(fileName)) {
				holder.imageView.setTag(fileName);
				imageLoader.displayImage(fileName, holder.imageView,
						displayOptions);
			}
		} else {
			// A null entry still counts toward getCount but takes up no visible cell.
			convertView.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Swaps the list only; notifyDataSetChanged must follow to rebuild urls and redraw.
	 */
	public void setOptions(List<BaseFileOption> options) {
		this.options = options;
	}

	class AlbumViewHolder {
		public ImageView imageView;
		public ImageView gifIcon;

		public AlbumViewHolder(View view) {
			imageView = (ImageView) view.findViewById(R.id.image_iv);
			gifIcon = (ImageView) view.findViewById(R.id.gif_icon_iv);
		}
	}
}
