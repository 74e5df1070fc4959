package com.nornetia.fo.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseRawContent;
import com.nornetia.fo.utils.ImageOptions;

import java.util.List;

/**
 * Rows of an article or reply body: a paragraph of text, a picture (scaled to the widest allowed
 * width), a link or a video by its title, an emoji picture.
 */
public class RawContentAdapter extends BaseAdapter {
	private final Context context;
	private final List<BaseRawContent> contents;
	private int maxImageWidth;

	public RawContentAdapter(Context context, List<BaseRawContent> contents) {
		this.context = context;
		this.contents = contents;
	}

	public void setMaxImageWidth(int maxImageWidth) {
		this.maxImageWidth = maxImageWidth;
	}

	@Override
	public int getCount() {
		return contents == null ? 0 : contents.size();
	}

	@Override
	public Object getItem(int position) {
		return contents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		BaseRawContent c = contents.get(position);
		return c.Pic != null || c.Emoji != null ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseRawContent c = contents.get(position);
		if (getItemViewType(position) == 1) {
			ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
			String url = c.Pic != null ? c.Pic.Url : c.Emoji.Url;
			int w = c.Pic != null ? c.Pic.Width : c.Emoji.Width;
			int h = c.Pic != null ? c.Pic.Height : c.Emoji.Height;
			// A picture wider than the allowed width shrinks to it, keeping its ratio.
			if (maxImageWidth > 0 && w > maxImageWidth) {
				h = h * maxImageWidth / w;
				w = maxImageWidth;
			}
			// A reused row keeps its params (the list marks them when it measures the row), with the new size.
			ViewGroup.LayoutParams params = image.getLayoutParams() != null ? image.getLayoutParams()
					: new AbsListView.LayoutParams(0, 0);
			params.width = w > 0 ? w : ViewGroup.LayoutParams.WRAP_CONTENT;
			params.height = h > 0 ? h : ViewGroup.LayoutParams.WRAP_CONTENT;
			image.setLayoutParams(params);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageLoader.getInstance().displayImage(url, image, ImageOptions.getDefaultOptions());
			return image;
		}
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		text.setTextColor(context.getResources().getColor(R.color.black));
		if (c.Paragraph != null) {
			text.setText(c.Paragraph.Text);
		} else if (c.Link != null) {
			text.setText(c.Link.Title != null ? c.Link.Title : c.Link.Url);
		} else if (c.Video != null) {
			text.setText(c.Video.Title != null ? c.Video.Title : c.Video.Url);
		} else {
			text.setText("");
		}
		return text;
	}
}
