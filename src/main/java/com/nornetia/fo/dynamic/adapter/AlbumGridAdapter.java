/*
 * Shows album pictures as square cells, four per row. getView recycles each row view through an
 * AlbumItemHolder kept in the view's tag, sizes the image to cellSize, flags GIF files by
 * extension and starts a load on the shared ImageLoader only when the url differs from the one
 * stored in the image view's tag. notifyDataSetChanged also rebuilds imageUrls and titles from the
 * albums field, so both stay null until its first call.
 */
package com.nornetia.fo.dynamic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseAlbum;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.imageviewer.ImageViewerHelper;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumGridAdapter extends ArrayAdapter<BaseAlbum> {
	private LayoutInflater inflater;
	private List<BaseAlbum> albums;
	private GridView gridView;
	Activity activity;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions = ImageOptions.getSquareOptions();
	/**
	 * Set once in the constructor: for example a 1080 px screen with 8 px spacing and 12 px
	 * padding gives (1080 - 16 - 24) / 4 = 260 px per side.
	 */
	private int cellSize=0;
	ArrayList<String> imageUrls;
	private ArrayList<String> titles;
	ImageViewerHelper thumbnailHelper = new ImageViewerHelper();
	
	public AlbumGridAdapter(Activity activity, List<BaseAlbum> albums, GridView gv){
		super(activity, 0, albums);
		this.albums = albums;
		gridView = gv;
		this.activity=activity;
		inflater = LayoutInflater.from(activity);
		// Four cells per row: screen width minus cell spacing and padding on both sides
		cellSize = (DisplayUtils.getScreenWidth(activity)-activity.getResources().getDimensionPixelSize(R.dimen.dn_personal_dynamic_album_cell_spacing)*2-activity.getResources().getDimensionPixelSize(R.dimen.dn_personal_dynamic_album_padding)*2)/4;
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		collectUrls();
		collectTitles();
	}
	
	/**
	 * Replaces imageUrls with a fresh list of each album's Url in album order, null Urls included;
	 * with a null albums field it stays empty. collectTitles does the same with Title.
	 */
	private void collectUrls() {
		imageUrls = new ArrayList<String>();
		if (albums != null) {
			imageUrls.clear();
			for (int i = 0; i < albums.size(); i++) {
				imageUrls.add(albums.get(i).Url);
			}
		}
	}

	private void collectTitles() {
		titles = new ArrayList<String>();
		if (albums != null) {
			titles.clear();
			for (int i = 0; i < albums.size(); i++) {
				titles.add(albums.get(i).Title);
			}
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumItemHolder holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.dn_personal_albumitem_layout, null);
			holder = new AlbumItemHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(AlbumItemHolder)convertView.getTag();
		}
		
		BaseAlbum album = getItem(position);
		if(album!=null){
			convertView.setVisibility(View.VISIBLE);
			FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)holder.itemImage.getLayoutParams();
			if (params == null) {
				params = new FrameLayout.LayoutParams(cellSize, cellSize);
			}else{
				params.width = cellSize;
				params.height = cellSize;
			}
			if(album.Url!=null){
				// Only the text after the last dot is checked, ignoring case, so "a.GIF" shows the
				// GIF badge and a url with no dot gives an empty suffix.
				int pos = album.Url.lastIndexOf(".");
				String suffix = pos >= 0 ? album.Url.substring(pos) : "";
				if(suffix.equalsIgnoreCase(".gif")){
					holder.gifIcon.setVisibility(View.VISIBLE);
				}else{
					holder.gifIcon.setVisibility(View.GONE);
				}
			}else{
				holder.gifIcon.setVisibility(View.GONE);
			}
			ImageView thumbnail = holder.itemImage;
			thumbnailHelper.bind(album.Url, thumbnail);
			// A new listener per bind carries the current position, since recycled views are
			// reused for other positions.
			holder.itemImage.setOnClickListener(new ImageClickListener(AlbumGridAdapter.this,position));

			// Only reload when the view is not already showing this url
			String oldUrl = (String) holder.itemImage.getTag();
			// The tag holds the raw album Url while the loader gets the name from
			// getQualityFileName, so comparisons must use the raw Url.
			if (oldUrl == null || !oldUrl.equals(album.Url)) {
				String cacheUri = ImageUtils.getQualityFileName(activity, album.Url, 1);
				holder.itemImage.setTag(album.Url);
				imageLoader.displayImage(cacheUri, holder.itemImage, displayOptions);
			}
			
		}else{
			convertView.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	class AlbumItemHolder{
		public ImageView itemImage;
		public ImageView gifIcon;
		
		public AlbumItemHolder(View v){
			itemImage = (ImageView)v.findViewById(R.id.ItemImage);
			gifIcon = (ImageView)v.findViewById(R.id.gif_icon_iv);
		}
	}

	/**
	 * Only swaps the field read by collectUrls and collectTitles, on the next
	 * notifyDataSetChanged; getItem and getCount keep using the list given to the constructor.
	 */
	public void setAlbums(List<BaseAlbum> albums) {
		this.albums = albums;
	}
	
}
