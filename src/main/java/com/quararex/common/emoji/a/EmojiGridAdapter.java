/*
 * Grid adapter that renders each Emoji in the list as a square cell. Built-in emojis (type 0) show
 * an app drawable resolved from the png name, and other types decode a bitmap from a directory
 * derived from the icon set name. Call setIconSetName before file-based icons are shown, and
 * optionally call setIconSize; cells fall back to 60dp when no positive size is set. Views are
 * recycled through an ImageHolder kept in each view's tag.
 */
package com.quararex.common.emoji.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quararex.common.ResourceIds;
import com.quararex.common.emoji.b.DensityUtil;
import com.quararex.common.emoji.b.EmojiManager;
import com.quararex.common.emoji.model.Emoji;

import java.util.List;

/**
 * 显示表情图标界面的适配器
 */
public class EmojiGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	
	/**表情图标布局*/
	private int itemLayoutId;
	private List<Emoji> emojis;
	
	/**表情图标目录*/
	private String iconDirectory;
	
	private String iconSetName;
	private int iconSize;
	
	public EmojiGridAdapter(Context context, int itemLayoutId, List<Emoji> emojis) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.itemLayoutId = itemLayoutId;
		this.emojis = emojis;
	}
	
	public void setIconSetName(String iconSetName) {
		this.iconSetName = iconSetName;
		// ICON_DIR_FORMAT appends a suffix, so the set name "classic" gives the directory
		// "classic_icons", where non-type-0 bitmaps are read from.
		this.iconDirectory = String.format(EmojiManager.ICON_DIR_FORMAT, iconSetName);
	}
	
	public void setIconSize(int iconSize) {
		this.iconSize = iconSize;
	}
	
	@Override
	public int getCount() {
		return emojis.size();
	}
	
	@Override
	public Object getItem(int position) {
		return emojis.get(position);

	}
	
	@Override
	public long getItemId(int position) {
		return position;

	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Emoji emoji = emojis.get(position);
		ImageHolder viewholder;
		if(convertView == null) {
			convertView = inflater.inflate(itemLayoutId, null);
			viewholder = new ImageHolder(convertView);
			convertView.setTag(viewholder);
		}
		else {
			viewholder = (ImageHolder) convertView.getTag();
		}
		
		// A view inflated with a null parent carries no layout params, so new WRAP_CONTENT params
		// are created before the size is applied.
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
		if (params == null) {
			params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		if (iconSize > 0) {
			params.width = iconSize;
			params.height = iconSize;
		}
		else {
			// 默认图标大小
			params.width = DensityUtil.dpToPx(context, 60.0F);
			params.height = DensityUtil.dpToPx(context, 60.0F);
		}
		
		convertView.setLayoutParams(params);
		if (emoji.getType() == 0) {
			// Drawable ids are resolved once and stored on the emoji, so png "smile.png" is looked
			// up as "smile". A png name without a dot makes substring throw.
			if (emoji.getDrawableId() == 0) {
				String name = emoji.getPng().substring(0, emoji.getPng().lastIndexOf("."));
				emoji.setDrawableId(DensityUtil.getDrawableIdByName(context, name));
			}
			
			if (emoji.getDrawableId() == ResourceIds.DrawableRes.emoji_del_icon_selector) {
				// 表情删除图标
				convertView.setBackgroundDrawable(null);
				viewholder.icon.setImageResource(emoji.getDrawableId());
			}
			else if (TextUtils.isEmpty(emoji.getCht())) {
				// 无效表情
				convertView.setBackgroundDrawable(null);
				viewholder.icon.setImageDrawable(null);
			}
			else {
				// The emoji is kept as the icon's tag so code holding the ImageView can read which
				// emoji it shows.
				viewholder.icon.setTag(emoji);
				viewholder.icon.setImageResource(emoji.getDrawableId());			
			}

		}
		else {
			if (TextUtils.isEmpty(emoji.getCht())) {
				// 无效表情
				convertView.setBackgroundDrawable(null);
				viewholder.icon.setImageDrawable(null);
			}
			else {
				viewholder.icon.setTag(emoji);
				// The image is set only when decoding returns a bitmap. Exceptions are printed,
				// and the cell is still returned.
				try {
					String file = iconDirectory + "/" + emoji.getPng();
					Bitmap bitmap = BitmapFactory.decodeFile(file);
					if(bitmap!=null){
						viewholder.icon.setImageBitmap(bitmap);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return convertView;
	}
	
	class ImageHolder {
		public ImageView icon;
		
		public ImageHolder(View convertView){
			icon = (ImageView) convertView.findViewById(ResourceIds.IdRes.item_emoji_iv);
		}
	}
}
