/*
 * Adapter that shows a list of user avatars, each an image of a caller-given pixel size. getView
 * recycles views through a holder kept in the view tag and attaches a click listener that opens
 * the user's profile. It sizes the image and starts an image load only when the avatar's tag
 * records a different head image. Null entries count as positions but are rendered as hidden
 * views.
 */
package com.nornetia.fo.message.adapter;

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
import com.nornetia.fo.dynamic.model.UserSimpleInfo;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.ResourceUtils2;

import java.util.ArrayList;
import java.util.List;

public class AvatarAdapter extends BaseAdapter {
    Context context;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions = ImageOptions.getUserPhotoOptions();

    private LayoutInflater inflater;

    private List<UserSimpleInfo> users;

    /**
     * Target edge length in pixels; AvatarLoadListener also reads it, so it is package-visible.
     */
    int avatarSize;

    /**
     * Right margin applied when layout params are reused; the constructor sets it to 12dp
     * converted to pixels.
     */
    private int avatarMargin = 16;

    public AvatarAdapter(Context context,List<UserSimpleInfo> users,int avatarSize){
        this.context = context;
        this.users = users;
        this.avatarSize = avatarSize;

        inflater = LayoutInflater.from(this.context);
        avatarMargin = ResourceUtils2.dpToPx(this.context,12.0F);
        // A null list becomes empty so getCount and getView never see null.
        if (this.users == null) this.users = new ArrayList<UserSimpleInfo>();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AvatarHolder holder = null;
        if (view == null){
            view = inflater.inflate(R.layout.avatar_layout,null);
            holder = new AvatarHolder(view);
            view.setTag(holder);
        } else {
            holder = (AvatarHolder)view.getTag();
        }
        UserSimpleInfo user = users.get(i);
        if (user != null){
            view.setVisibility(View.VISIBLE);
            holder.avatarView.setOnClickListener(new AvatarClickListener(this,user));

            // The cast requires the avatar to sit inside a FrameLayout in the avatar layout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.avatarView.getLayoutParams();
            if (params == null){
                // Fresh params carry only the size; the right margin is set only when existing
                // params are reused.
                params = new FrameLayout.LayoutParams(avatarSize,avatarSize);
                holder.avatarView.setLayoutParams(params);
            } else {
                params.width = avatarSize;
                params.height = avatarSize;
                params.rightMargin = avatarMargin;
            }

            final String tag = (String)holder.avatarView.getTag();
            // The tag records the head image last requested for this view. A recycled view already
            // holding the same image skips the reload, and a different image triggers a new load.
            if (tag == null || !tag.equals(user.HeadImage)){
                holder.avatarView.setTag(user.HeadImage);
                // AvatarLoadListener reshapes the view to the bitmap's aspect ratio once loading
                // completes.
                imageLoader.displayImage(
                        ImageUtils.getQualityFileName(context,user.HeadImage, 4),
                        holder.avatarView, displayOptions,
                        new AvatarLoadListener(this));
            }
        } else {
            // A null user keeps its position, but its view is hidden.
            view.setVisibility(View.GONE);
        }
        return view;
    }

    class AvatarHolder{
        public ImageView avatarView;

        public AvatarHolder(View v){
            avatarView = (ImageView)v.findViewById(R.id.avatar);
        }
    }
}
