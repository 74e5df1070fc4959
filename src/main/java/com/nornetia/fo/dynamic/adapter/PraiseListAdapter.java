package com.nornetia.fo.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseArticlePraise;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.ImageUtils;

import java.util.List;

/**
 * The users who liked an article: avatar, name and when.
 */
public class PraiseListAdapter extends BaseAdapter {
	private final Context context;
	private final List<BaseArticlePraise> praises;
	int avatarSize;

	public PraiseListAdapter(Context context, List<BaseArticlePraise> praises) {
		this.context = context;
		this.praises = praises;
		avatarSize = context.getResources().getDimensionPixelSize(R.dimen.default_avatar_small);
	}

	@Override
	public int getCount() {
		return praises.size();
	}

	@Override
	public Object getItem(int position) {
		return praises.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.fo_friend_list_item, null);
		BaseArticlePraise praise = praises.get(position);
		TextView name = (TextView) view.findViewById(R.id.user_name_tv);
		TextView time = (TextView) view.findViewById(R.id.time_tv);
		ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
		time.setVisibility(View.VISIBLE);
		time.setText(DateUtils2.getRelativeDateTime(praise.CreateDate));
		if (praise.UserInfo != null) {
			name.setText(praise.UserInfo.UserName);
			ImageLoader.getInstance().displayImage(ImageUtils.getQualityFileName(context, praise.UserInfo.HeadImage, 4),
					avatar, ImageOptions.getUserPhotoOptions(), new AspectFitImageListener(this));
		} else {
			name.setText("");
			ImageLoader.getInstance().displayImage(null, avatar, ImageOptions.getUserPhotoOptions());
		}
		return view;
	}
}
