/*
 * Binds a list of BaseFriend records to list rows, one row per entry, each with a name, relative
 * time, follow-state label, avatar and an optional distance. The owner sets showDistance, the
 * selection and time mode, and getView reads them again for every row it binds. Outside select
 * mode, a row tap opens a footer popup whose options depend on FriendStatusCode and are handled by
 * AttentionDialogListener or ChatOrCancelListener. An avatar tap opens the friend's personal page
 * through ProfileClickListener. In select mode these taps are removed and a check icon mirrors
 * selectedPositions instead.
 */
package com.nornetia.fo.dynamic.adapter;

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
import com.nornetia.fo.dynamic.model.BaseFriend;
import com.nornetia.fo.dynamic.model.UserSimpleInfo;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.GlobalPopup;
import com.quararex.dna.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends BaseAdapter {

	/**
	 * Package-visible because the listener classes in this package reach it through the adapter to
	 * start activities and to show toasts and popups.
	 */
	Context context;
	private LayoutInflater inflater;
	private List<BaseFriend> friends;
	private int avatarSize;
	private boolean showDistance;
	private boolean selectMode;
	/**
	 * Holds row positions, not friends; getView tests each row with contains(position), which
	 * boxes the int so the test compares by value.
	 */
	private List<Integer> selectedPositions = new ArrayList<Integer>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions = ImageOptions.getIconOptions();
	private boolean timeMode;

	public FriendListAdapter(Context context, List<BaseFriend> friends) {

		this.context = context;
		this.friends = friends;
		inflater = LayoutInflater.from(context);
		avatarSize = context.getResources().getDimensionPixelSize(R.dimen.default_avatar_small);
	}

	public void setShowDistance(boolean distance) {
		this.showDistance = distance;
	}

	/**
	 * Keeps a reference to the caller's list, so later changes to it appear on the next redraw;
	 * rows already on screen change only after notifyDataSetChanged.
	 */
	public void setSelection(List<Integer> positions, boolean selectMode) {
		this.selectedPositions = positions;
		this.selectMode = selectMode;
	}

	public void setTimeMode(boolean timeMode) {
		this.timeMode = timeMode;
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	/**
	 * The position doubles as the id, so an id names a row slot and not a particular friend once
	 * the list changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fo_friend_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = new ViewHolder(convertView);
		}

		BaseFriend friend = friends.get(position);
		// A null entry still counts in getCount; its row is kept but hidden rather than removed.
		if (friend != null) {
			convertView.setVisibility(View.VISIBLE);

			// In select mode the item listener is cleared. Selection clicks are expected to be handled
			// by the list owner through selectedPositions.
			if (!selectMode) {
				// The listener keeps only the position and reads the friend again from the list
				// when tapped, so it sees status changes made after binding.
				convertView.setOnClickListener(new ItemClickListener(position));
			} else {
				convertView.setOnClickListener(null);
				convertView.setClickable(false);
			}
			
			holder.userName.setText(friend.UserName);

			if (timeMode) {
				holder.time.setVisibility(View.GONE);
				holder.time2.setVisibility(View.VISIBLE);
				holder.time2.setText(DateUtils2.getRelativeDateTime(friend.CreateDate));	
				holder.role.setVisibility(View.GONE);
				holder.partArea.setVisibility(View.GONE);
			} else {
				holder.time.setVisibility(View.GONE);
				holder.time2.setVisibility(View.VISIBLE);
				holder.time2.setText(DateUtils2.getRelativeDateTime(friend.CreateDate));	
				holder.role.setVisibility(View.GONE);
				holder.partArea.setVisibility(View.GONE);
			}

			if (selectMode) {
				holder.checkIcon.setVisibility(View.VISIBLE);
				holder.attentionState.setVisibility(View.GONE);
				if (selectedPositions.contains(position)) {
					holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.fo_choose_after));
				} else {
					holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.fo_choose_before));
				}
			} else {
				holder.checkIcon.setVisibility(View.GONE);
				holder.attentionState.setVisibility(View.VISIBLE);
			}
			if (showDistance) {
				holder.distance.setVisibility(View.VISIBLE);
				// When Distance is null, a fixed placeholder phrase is shown so the visible label
				// is never empty.
				if (friend.Distance != null) {
					holder.distance.setText(friend.Distance);
				} else {
					holder.distance.setText("很远很远");
				}
			} else {
				holder.distance.setVisibility(View.GONE);
			}
			// Only code 0 gets the follow prompt in blue. Code 1 and every other value get the
			// followed label in gray, matching ItemClickListener, which treats any non-zero code
			// as followed.
			if (friend.FriendStatusCode == 0) {
				holder.attentionState.setText("关注");
				holder.attentionState.setTextColor(context.getResources().getColor(R.color.dn_blue_text_color));
			} else if (friend.FriendStatusCode == 1) {
				holder.attentionState.setText("已关注");
				holder.attentionState.setTextColor(context.getResources().getColor(R.color.dn_gray_text_color));
			} else {
				holder.attentionState.setText("已关注");
				holder.attentionState.setTextColor(context.getResources().getColor(R.color.dn_gray_text_color));
			}

			if (!selectMode) {
				holder.avatar.setOnClickListener(new ProfileClickListener(this, friend));
			} else {
				holder.avatar.setOnClickListener(null);
				holder.avatar.setClickable(false);
			}

			DynamicUserBinder.bind(new UserSimpleInfo(friend.UserTypeCode), holder.avatarLayout);

			// The avatar's tag remembers the last requested HeadImage, so a recycled row reloads
			// only when the path differs. For example, rebinding a row to the same friend skips
			// displayImage, while a null tag always loads.
			String localFile = (String) holder.avatar.getTag();
			if (localFile == null || !localFile.equals(friend.HeadImage)) {
				holder.avatar.setTag(friend.HeadImage);
				imageLoader.displayImage(ImageUtils.getQualityFileName(context, friend.HeadImage, 4),
						holder.avatar, displayOptions, new AvatarLoadListener(this));
			}
		} else {
			convertView.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Looks up every child view of a row by id; getView keeps time, role and partArea hidden and
	 * uses time2 for the date.
	 */
	public class ViewHolder {
		public FrameLayout avatarLayout;
		public ImageView avatar;
		public TextView userName;
		public TextView partArea;
		public TextView role;
		public ImageView checkIcon;
		public TextView attentionState;
		public TextView distance;
		public TextView time;
		public TextView time2;

		public ViewHolder(View convertView) {
			avatarLayout = (FrameLayout) convertView.findViewById(R.id.avatarlayout);
			avatar = (ImageView) convertView.findViewById(R.id.avatar);
			userName = (TextView) convertView.findViewById(R.id.user_name_tv);
			partArea = (TextView) convertView.findViewById(R.id.part_area_tv);
			role = (TextView) convertView.findViewById(R.id.role_tv);
			checkIcon = (ImageView) convertView.findViewById(R.id.check_iv);
			attentionState = (TextView) convertView.findViewById(R.id.attention_state_iv);
			distance = (TextView) convertView.findViewById(R.id.distance_tv);
			time = (TextView) convertView.findViewById(R.id.time_tv);
			time2 = (TextView) convertView.findViewById(R.id.time2_tv);
		}
	}
	
	/**
	 * Captures the row position when the row is bound. The size check in onClick skips a tap whose
	 * position no longer exists because the list has shrunk since binding.
	 */
	public class ItemClickListener implements View.OnClickListener {
		private int position;
		final FriendListAdapter adapter;
		public ItemClickListener(int position) {
			this.adapter = FriendListAdapter.this;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (adapter.friends != null && adapter.friends.size() > position) {
				BaseFriend friend = adapter.friends.get(position);
				// Code 0 gets a one-entry follow popup. Any other code gets chat then unfollow,
				// and ChatOrCancelListener acts on them by index 0 and 1, in that order.
				if (friend.FriendStatusCode == 0) {
					List<String> options = new ArrayList<String>();
					options.add(adapter.context.getResources().getString(R.string.status_attention_label));
					GlobalPopup.showFooterPopup(adapter.context, options, true, false,
							new AttentionDialogListener(this, friend));
				} else {
					List<String> options = new ArrayList<String>();
					options.add(adapter.context.getResources().getString(R.string.do_chat_label));
					options.add(adapter.context.getResources().getString(R.string.status_cancel_attention_label));
					GlobalPopup.showFooterPopup(adapter.context, options, true, false, new ChatOrCancelListener(this, friend));
				}
			}
		}
	}	
}
