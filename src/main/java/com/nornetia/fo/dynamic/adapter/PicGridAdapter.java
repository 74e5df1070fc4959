/*
 * Shows the pictures chosen for a post in a grid, followed by an add-picture cell while fewer than
 * nine are chosen. getView sizes each cell to gridWidth, loads the picture through the shared
 * ImageLoader with an AdjustImageSizeListener that resizes the image view from itemWidth, and
 * wires the delete icon to a DeletePicClickListener that reports the tapped position to
 * deleteListener. setGridWidth should be called before the grid is drawn, since both widths start
 * at 0.
 */
package com.nornetia.fo.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.imageviewer.ImageViewerHelper;
import com.quararex.dna.utility.ItemActionListener;
import com.quararex.dna.utils.ResourceUtils2;

import java.util.ArrayList;

public class PicGridAdapter extends BaseAdapter {

	public static final String TAG = PicGridAdapter.class.getName();

	private ArrayList<String> picPaths;
	private LayoutInflater inflater;
	private Context context;
	private int gridWidth;
	private DisplayImageOptions displayOptions = ImageOptions
			.getBannerOptions();
	private ImageViewerHelper thumbnailHelper = new ImageViewerHelper();

	/**
	 * Package-visible so DeletePicClickListener can reach it; may stay null, in which case delete
	 * taps are only logged.
	 */
	ItemActionListener deleteListener;

	public PicGridAdapter(Context context, ArrayList<String> picPaths) {
		this.context = context;
		this.picPaths = picPaths;
		inflater = LayoutInflater.from(this.context);
	}

	public void setPicPaths(ArrayList<String> picPaths) {
		this.picPaths = picPaths;
	}

	public void setGridWidth(int gridWidth) {
		this.gridWidth = gridWidth;
		// Example: gridWidth 200 with 8 dp converting to 16 px gives itemWidth 200 - 32 = 168.
		itemWidth = gridWidth
				- ResourceUtils2.dpToPx(context, 8.0F) * 2;
	}

	// One extra cell for the "add picture" button until nine pictures are chosen
	@Override
	public int getCount() {
		// Counts: no pictures gives 1 (add cell only), 3 gives 4, and 9 or more gives exactly the
		// picture count.
		if (picPaths.size() == 0) {
			return 1;
		} else if (picPaths.size() >= 9) {
			return picPaths.size();
		} else {
			return picPaths.size() + 1;
		}
		
	}

	@Override
	public Object getItem(int position) {
		return picPaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PicGridViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pic_grid_item, null);
			holder = new PicGridViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = new PicGridViewHolder(convertView);
		}

		// With gridWidth still 0, cells keep whatever size the inflated layout gives them.
		if (gridWidth > 0) {
			ViewGroup.LayoutParams params = convertView.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(gridWidth, gridWidth);
			} else {
				params.width = gridWidth;
				params.height = gridWidth;
			}

			convertView.setLayoutParams(params);
		}

		if (position < picPaths.size()) {
			String picPath = picPaths.get(position);
			holder.addPicIcon.setVisibility(View.GONE);
			holder.picLayout.setVisibility(View.VISIBLE);
			holder.deleteIcon.setVisibility(View.VISIBLE);
			// DeletePicClickListener reads this position back from the tag, so it must be set on
			// every bind of a recycled view.
			holder.deleteIcon.setTag(Integer.valueOf(position));
			holder.deleteIcon.setOnClickListener(new DeletePicClickListener(this));

			// Local paths are turned into file uris for the image loader
			if (picPath != null && !picPath.startsWith("http://")
					&& !picPath.startsWith("https://")) {
				picPath = "file://" + picPath;
			}
			
			if(picPath != null){
				int pos = picPath.lastIndexOf(".");
				String suffix = pos >= 0 ? picPath.substring(pos) : "";
				if(suffix.equalsIgnoreCase(".gif")){
					holder.gifIcon.setVisibility(View.VISIBLE);
				}else{
					holder.gifIcon.setVisibility(View.GONE);
				}
			}else{
				holder.gifIcon.setVisibility(View.GONE);
			}


			String oldUrl = (String) holder.picImage.getTag();
			if (oldUrl == null || !oldUrl.equals(picPath)) {
				holder.picImage.setTag(picPath);

				ImageLoader.getInstance().displayImage(picPath, holder.picImage,
						displayOptions, new AdjustImageSizeListener(this));
			}

		} else {
			// Positions at or past picPaths.size() only occur for the trailing add cell.
			holder.picLayout.setVisibility(View.GONE);
			holder.addPicIcon.setVisibility(View.VISIBLE);
			holder.deleteIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class PicGridViewHolder {

		public ImageView picImage, addPicIcon, deleteIcon;;
		public ImageView gifIcon;
		public View picLayout;

		public PicGridViewHolder(View v) {
			picImage = (ImageView) v.findViewById(R.id.pic_iv);
			addPicIcon = (ImageView) v.findViewById(R.id.add_pic_iv);
			picLayout = (View) v.findViewById(R.id.pic_rl);
			deleteIcon = (ImageView) v.findViewById(R.id.del_pic_iv);
			gifIcon = (ImageView)v.findViewById(R.id.gif_icon_iv);
		}
	}

	/**
	 * Set only by setGridWidth; AdjustImageSizeListener reads it as the length of each image's
	 * shorter side.
	 */
	int itemWidth;

	public void setDeleteListener(ItemActionListener deleteListener) {
		this.deleteListener = deleteListener;
	}
}
