/*
 * Adapter for a list of users, each row showing an avatar, name, description and one of three
 * right-side states. A user with FriendStatusCode 0 who is not the signed-in user gets a follow
 * button. Any other user shows an unread-count badge from stored counts, or an action icon when
 * the count is missing or zero. Counts and the signed-in id are read once in the constructor.
 * Tapping a row opens the user's profile, and a successful follow updates the user and redraws
 * through FollowResultCallback.
 */
package com.nornetia.fo.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.DynamicUserBinder;
import com.nornetia.fo.dynamic.model.UserSimpleInfo;
import com.nornetia.fo.message.store.MessageCountStore;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.ImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlueUserAdapter extends BaseAdapter {
    Context context;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions = ImageOptions.getIconOptions();

    private LayoutInflater inflater;

    private List<UserInfo> users;

    /**
     * Unread message counts are keyed by user id as a decimal string, matching the UserId + ""
     * lookup in getView.
     */
    private Map<String,Integer> unreadCounts;

    private int avatarSize;

    /**
     * Stays 0 when no user is signed in; a listed user whose id is 0 is then treated as self and
     * is never offered a follow button.
     */
    private int currentUserId = 0;

    public BlueUserAdapter(Context context,List<UserInfo> users){
        this.context = context;
        setUsers(users);

        inflater = LayoutInflater.from(this.context);
        unreadCounts = MessageCountStore.getCounts(
                context,
                "key_blue_user_message_count");
        // A missing stored map becomes empty, so lookups in getView return null instead of
        // failing.
        if (unreadCounts == null) unreadCounts = new HashMap<String, Integer>();
        avatarSize = this.context.getResources().getDimensionPixelSize(R.dimen.default_avatar_small);

        UserInfo currentUserInfo = UserInfo.getUserInfo(this.context);
        if (currentUserInfo != null) currentUserId = currentUserInfo.UserId;
    }

    /**
     * Only replaces the backing list; the caller must call notifyDataSetChanged for rows to
     * redraw.
     */
    public void setUsers(List<UserInfo> users){
        this.users = users;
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
        BlueUserHolder holder = null;
        if (view == null){
            view = inflater.inflate(R.layout.dn_blue_user_item,null);
            holder = new BlueUserHolder(view);
            view.setTag(holder);
        } else {
            holder = (BlueUserHolder)view.getTag();
        }
        UserInfo user = users.get(i);
        if (user != null){
            DynamicUserBinder.bind(user, holder.avatarLayout);

            final String tag = (String)holder.avatarView.getTag();
            // Same tag check as AvatarAdapter: only a changed head image triggers a new load.
            if (tag == null || !tag.equals(user.HeadImage)){
                holder.avatarView.setTag(user.HeadImage);
                imageLoader.displayImage(
                        ImageUtils.getQualityFileName(context,user.HeadImage, 4),
                        holder.avatarView, displayOptions,
                        new BlueUserLoadListener(this));
            }

            holder.nameView.setText(user.UserName);
            holder.descView.setText(user.VipDesc);

            // FollowResultCallback increments FriendStatusCode after a successful follow, which
            // moves the row into the else branch on the next redraw.
            if (user.FriendStatusCode == 0 && user.UserId != currentUserId){
                holder.stateView.setVisibility(View.VISIBLE);
                holder.actionView.setVisibility(View.GONE);
                holder.countView.setVisibility(View.GONE);
                holder.stateView.setOnClickListener(new BlueUserFollowListener(this,user));
            } else {
                holder.stateView.setVisibility(View.GONE);

                // For example, a stored count of 130 shows "99+", 7 shows "7", and 0 or no entry
                // shows the action icon instead.
                Integer unreadCount = unreadCounts.get(user.UserId + "");
                if (unreadCount != null && unreadCount > 0){
                    holder.actionView.setVisibility(View.GONE);
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setText(unreadCount > 99 ? "99+" : unreadCount + "");
                } else {
                    holder.actionView.setVisibility(View.VISIBLE);
                    holder.countView.setVisibility(View.GONE);
                }
            }
            // The row click listener is attached for every non-null user, whichever right-side
            // state is shown.
            holder.menuView.setOnClickListener(new BlueUserClickListener(this,user));
        }
        return view;
    }

    class BlueUserHolder{
        public View menuView;
        public FrameLayout avatarLayout;
        public ImageView avatarView;
        public TextView nameView;
        public TextView descView;
        public TextView countView;
        public ImageView actionView;
        public TextView stateView;

        public BlueUserHolder(View v){
            menuView = v.findViewById(R.id.menu_rl);
            avatarLayout = (FrameLayout)v.findViewById(R.id.avatarlayout);
            avatarView = (ImageView)v.findViewById(R.id.avatar);
            nameView = (TextView)v.findViewById(R.id.menu_label_tv);
            descView = (TextView)v.findViewById(R.id.menu_desc_tv);
            countView = (TextView)v.findViewById(R.id.menu_count_tv);
            actionView = (ImageView)v.findViewById(R.id.menu_action_iv);
            stateView = (TextView)v.findViewById(R.id.menu_attention_state_tv);
        }
    }
}
