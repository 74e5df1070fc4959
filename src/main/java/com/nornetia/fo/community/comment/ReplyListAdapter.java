/*
 * Shows the replies under one comment as rows reading "user name: content" followed by a relative
 * time. The thread starter's replies get an inline badge, and the current user's own replies get a
 * delete icon. An empty list still yields one row, which shows the empty hint instead of the reply
 * layout. Deletion runs through showDeleteDialog, ReplyDeleteDialogListener and
 * ReplyDeleteResponseListener; the last removes the entry from comments and reports back to the
 * hosting activity with the position set by setPosition.
 */
package com.nornetia.fo.community.comment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.nornetia.fo.dynamic.timeline.IconTextSpan;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ResourceUtils2;

import java.util.List;

/**
 * 回复评论的适配器。楼中楼的适配器，显示所有回复回复的列表
 */
public class ReplyListAdapter extends BaseAdapter {
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = null;
	private int avatarSize = 0;

	/**
	 * 登录当前用户的id
	 */
	private int currentUserId = 0;
	/**
	 * Package-visible so the delete response listener can remove the deleted entry directly.
	 */
	List<BaseComment> comments;
	/**
	 * 当前上下文
	 */
	Context context;

	/**
	 * 当前评论列表所在的position
	 */
	int position = -1;

	/**
	 * Compared with each reply's UserId to decide whether the badge is drawn; it stays 0 until
	 * setHostUserId is called.
	 */
	private int hostUserId;//楼主用户id

	public ReplyListAdapter(Context context, List<BaseComment> comments) {
		displayOptions = ImageOptions.getUserPhotoOptions();
		this.context = context;
		this.comments = comments;
		avatarSize = context.getResources()
				.getDimensionPixelSize(R.dimen.default_avatar_smallest);
		// The logged-in user's id is read once from CacheStore at construction, so a later login
		// change is seen only by a new adapter.
		currentUserId = CacheStore.getInstance(context).getInt(
				LoginUtils.KEY_USER_ID);

		// Reused for both the badge span and the size of the time text.
		textSize = context.getResources().getDimensionPixelSize(R.dimen.text_least_font);
		largeGapPx = ResourceUtils2.dpToPx(context, 3.0F);
		smallGapPx = ResourceUtils2.dpToPx(context, 2.0F);
		mediumGapPx = ResourceUtils2.dpToPx(context, 2.0F);

		whiteColor = context.getResources().getColor(R.color.white);
		greenBgColor = context.getResources().getColor(R.color.dn_green_text_bg_color);

	}
	
	public void setComments(List<BaseComment> comments) {
		this.comments = comments;
	}

	/**
	 * Sent back to the hosting activity as the position extra after a successful delete.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	public BaseComment getComment(int index) {
		return comments.get(index);
	}
	
	public void setHostUserId(int hostUserId) {
		this.hostUserId = hostUserId;
	}

	@Override
	public int getCount() {
		// An empty list still reports one row so getView can show the empty hint: 0 replies gives
		// a count of 1, 3 replies gives 3.
		return comments.size() == 0 ? 1 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ReplyViewHolder holder = null;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.fo_article_reply_list_item, null);
			holder = new ReplyViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}

		// In the empty case the list is not indexed; only the hint is shown and the reply layout
		// is hidden.
		if (comments == null || comments.size() == 0) {
			holder.emptyView.setVisibility(View.VISIBLE);
			holder.rootLayout.setVisibility(View.GONE);
		} else {
			holder.emptyView.setVisibility(View.GONE);
			holder.rootLayout.setVisibility(View.VISIBLE);

			BaseComment comment = comments.get(position);
			if (comment != null) {
				view.setVisibility(View.VISIBLE);

				// 显示评论的内容
				StringBuffer sb = new StringBuffer();
				// The "name: " prefix is added only for a non-empty user name; the text binder
				// relies on the first colon to find where the name ends.
				if (comment.UserInfo != null
						&& comment.UserInfo.UserName != null
						&& !"".equals(comment.UserInfo.UserName)) {
					sb.append(comment.UserInfo.UserName).append(": ");
				}
				sb.append(comment.Contents);
				bindReplyTextWithHostBadge(holder.contentView, sb.toString(), DateUtils2.getRelativeDateTime(comment.ReplyDate), (hostUserId == comment.UserId));

				// A new listener is attached on every bind, so a recycled row always deletes the
				// reply now at this position.
				if (comment.UserId == currentUserId) {
					holder.deleteIcon.setVisibility(View.VISIBLE);
					holder.deleteIcon.setOnClickListener(new ReplyDeleteClickListener(this, comment, position));
				} else {
					holder.deleteIcon.setVisibility(View.GONE);
				}
			} else {
				view.setVisibility(View.GONE);
			}
		}

		return view;
	}

	
	/**
	 * 设置评论和昵称的颜色
	 */
	private void bindReplyText(TextView textView, String text, String time) { 

		if (text == null) {
			textView.setText(text);
		} else {
			// Builds "text    time", colours the part before the first colon with
			// dn_blue_text_color, and gives the time after the four spaces small_text_color at the
			// least font size; a null text goes straight to setText.
			StringBuffer sb = new StringBuffer();
			sb.append(text);
			int startIndex =  0;
			
			startIndex = text.indexOf(":");
			sb.append("    ");
			int index = sb.length()-1;
			sb.append(time);
			
			SpannableStringBuilder style = new SpannableStringBuilder(sb.toString());
			
			if (startIndex > 0 ) {
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dn_blue_text_color)), 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (index > 0) {
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.small_text_color)), index+1 , sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				AbsoluteSizeSpan absoluteSize = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.text_least_font));
				style.setSpan(absoluteSize, index+1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			textView.setText(style);
		}
		
	}
	
	private int mediumGapPx ;
	private int largeGapPx ;
	private int smallGapPx ;
	private int textSize;
	private int greenBgColor;
	private int whiteColor;
	/**
	 * Like bindReplyText, but for the thread starter's reply it inserts a six-character
	 * placeholder before the colon and draws the badge icon over its middle two characters.
	 * Example: "Tom: hi" has its colon at 3; inserting gives "Tom  楼主  : hi", the IconTextSpan
	 * covers 5 to 7, blue covers 0 to 3, four spaces follow, and the time starts at 17.
	 */
	private void bindReplyTextWithHostBadge(TextView textView, String text, String time, boolean isHostReply) { 

		if (text == null) {
			textView.setText(text);
		} else {
			StringBuffer sb = new StringBuffer();
			sb.append(text);
			int startIndex =  0;
			
			startIndex = text.indexOf(":");
			if (isHostReply && startIndex > 0) {
				//插入占位文字来显示楼主标识
				sb.insert(startIndex, "  楼主  ");
			}
			sb.append("    ");
			// Four spaces were just appended, so index is at least 3 and the time spans are always
			// applied, starting at index+1, the first character of the time.
			int index = sb.length()-1;
			sb.append(time);
			
			SpannableStringBuilder style = new SpannableStringBuilder(sb.toString());
			
			
			// startIndex comes from the text before insertion; the name range 0..startIndex still
			// matches because the placeholder goes in at the colon, after the name.
			if (startIndex > 0) {
				if (isHostReply) {
					//用自定义的Span显示楼主标识
					IconTextSpan customSpan = new IconTextSpan(context, textSize, whiteColor, R.drawable.fo_icon_host4); 
					style.setSpan(customSpan, startIndex+2, startIndex+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
						.blue_text_color)), 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (index > 0) {
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.small_text_color)), index+1 , sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(new AbsoluteSizeSpan(textSize), index+1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			textView.setText(style);
		}
		
	}
	

	void showDeleteDialog(int operationType, int requestCode, int position,
			BaseComment comment) {
		// Operation type 1 gets the floor-deletion prompt and any other type gets the
		// comment-deletion prompt; the request id and position reach the response listener through
		// ReplyDeleteDialogListener.
		new com.common.ui.dialog.ConfirmDialog(context)
				.setTitle("")
				.setMessage(operationType == 1 ? "确认删除该楼？" : "确认删除评论？")
				.setConfirmText("确认")
				.setCancelText("取消")
				.setOnButtonClickListener(new ReplyDeleteDialogListener(this, requestCode, operationType, position))
				.show();
	}

	public class ReplyViewHolder {
		public TextView userNameView;// 用户名
		public TextView titleView;// 标题
		public ImageView avatarView;// 头像
		public TextView contentView;// 内容主体
		public ImageView deleteIcon;// 删除的图标
		public TextView emptyView;// 无评论时显示的提示
		public View rootLayout;

		public ReplyViewHolder(View view) {
			userNameView = (TextView) view.findViewById(R.id.username_tv);
			titleView = (TextView) view.findViewById(R.id.title_tv);
			avatarView = (ImageView) view.findViewById(R.id.avatar);
			contentView = (TextView) view.findViewById(R.id.reply_content_tv);
			deleteIcon = (ImageView) view.findViewById(R.id.reply_del_iv); 
			rootLayout = view.findViewById(R.id.comment_root_ll);
			emptyView = (TextView) view.findViewById(R.id.comment_empty_tv);
		}
	}
}
