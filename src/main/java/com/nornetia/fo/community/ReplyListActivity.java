/*
 * Shows one floor's reply as a header above the list of its child replies, which are loaded page
 * by page. onCreate reads the extras and builds the list and header. It then either binds the
 * comment passed in and loads the first page, or fetches the comment by id when none was passed.
 * The nested holder looks up the header's views, ReplyActionListener sends clicks on them by
 * action code, and showReplyMenu, showDeleteConfirm and replyToComment open the follow-up popups.
 * loadReplies clears refreshable while a page is requested, and canLoadMore reports that flag.
 */
package com.nornetia.fo.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.community.comment.ReplyListAdapter;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.ReportDialogs;
import com.nornetia.fo.dynamic.adapter.RawContentAdapter;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.editor.DynamicUserBinder;
import com.nornetia.fo.dynamic.editor.ReplyPopup;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.nornetia.fo.main.BaseTitleActivity;
import com.nornetia.fo.utils.ImageOptions;
import com.nornetia.fo.widgets.ConfirmDialog;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.GlobalPopup;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ResourceUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReplyListActivity extends BaseTitleActivity implements View.OnClickListener {
	/**
	 * Number of child replies asked for per page, sent as pageSize.
	 */
	public static final int PAGE_SIZE = 10;
	/**
	 * Id of the reply whose children are listed, 0 when absent. With 0, loadReplyById sends
	 * nothing, and loadReplies only ends the refresh.
	 */
	private int replyId;
	private int landlordUserId;
	/**
	 * The comment passed in the intent. When it is null, the comment is fetched by replyId instead
	 * of being shown at once.
	 */
	BaseComment replyComment;
	int childReplyId = 0;
	String childReplyUsername;
	boolean doReply;
	boolean showAt;
	int position;
	/**
	 * Sent as lastId in the replies request, and 0 for the first page.
	 */
	long lastId = 0;
	/**
	 * Cleared when a page request goes out and set again when there is no reply id. canLoadMore
	 * returns it.
	 */
	boolean refreshable = true;
	boolean loading = false;
	private boolean initialized = false;

	ReplyListAdapter adapter;
	PullToRefreshListView listView;
	/**
	 * The adapter is built over this list in onCreate, so replacing the list afterwards would
	 * disconnect it from the adapter.
	 */
	List<BaseComment> replies;

	private ReplyViewHolder headerHolder;
	private View headerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.global_list_layout2);

		// The list must exist before the adapter is built over it below.
		replies = new ArrayList<BaseComment>();
		
		replyId = getIntent().getIntExtra("reply_id", 0);
		replyComment = (BaseComment) getIntent().getSerializableExtra("reply");
		childReplyId = getIntent().getIntExtra("child_reply_id", 0);
		childReplyUsername = getIntent().getStringExtra("child_reply_username");
		doReply = getIntent().getBooleanExtra("do_reply", false);
		showAt = getIntent().getBooleanExtra("show_at", false);
		position = getIntent().getIntExtra("position", -1);
		landlordUserId = getIntent().getIntExtra("landlord_userid", 0);

		// initViews creates listView, which the adapter lines below need. It also reads
		// replyComment for the title, so the extras are read first.
		initViews();

		adapter = new ReplyListAdapter(activity, replies);
        adapter.setPosition(position);
        adapter.setHostUserId(landlordUserId);
		listView.setAdapter(adapter);

        // With a passed comment, the header is filled at once and the first page loads from lastId
        // 0. Without one, only the fetch by id is started here.
        if(replyComment!=null){
            bindReplyHeader();
            loadReplies(lastId, true);
        }else{
            loadReplyById();
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	/**
	 * Opens the reply dialog for a comment, or sends a logged-out user to login. A null comment,
	 * or one without UserInfo, does nothing, because the dialog is given the author's user name.
	 */
	final void replyToComment(int position, boolean showAt,
			BaseComment comment) {
		if (comment == null || comment.UserInfo == null)
			return;

		if (!LoginUtils.isLoggedIn(activity)) {
			LoginUtils.login(activity, null);
		} else {
            new ReplyPopup(activity).showReplyDialog(2, comment.ArticleId, comment.ReplyId, position,
                    comment.UserInfo.UserName, showAt, new ReplyCallback(this));
		}
	}

	/**
	 * Sends a like for a reply as a JSON body holding the reply id and like code 2. No error
	 * listener is passed.
	 */
	private void likeReply(int replyId) {
		String url = SignedUrlBuilder.identity(this.activity,
				HttpClientApi.apiUrl("/api/Articles/Like"));
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("fkeyValue", replyId);
			jsonRequest.put("likeCode", 2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Type tokenType = new ResultTypeToken(this).getType();
		HttpClientApi.postRaw(activity, url, jsonRequest.toString(), tokenType,
				new ResultResponseListener(this), null, null);
	}

	/**
	 * Builds the list and its header. The title shows the floor number only when the comment came
	 * with the intent, and the list can be pulled from both ends.
	 */
	private void initViews() {
        if(titleView!=null){
            titleView.setVisibility(View.VISIBLE);
            if(replyComment!=null){
                titleView.setText("第" + replyComment.FloorNumber + "楼");
            }
        }

		listView = (PullToRefreshListView) this.findViewById(R.id.base_lv);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new ReplyListRefreshListener(this));
		listView.setOnItemClickListener(new ReplyListItemClickListener(this));

		// The header is added here, before onCreate sets the adapter, because older ListView
		// versions reject headers added after setAdapter.
		headerView = LayoutInflater.from(activity).inflate(
				R.layout.fo_reply_header_layout, null);
		headerHolder = new ReplyViewHolder(headerView);

		((ListView) listView.getRefreshableView()).addHeaderView(headerView);
	}

	/**
	 * Fills the header from replyComment, or hides the header when it is null. The avatar opens
	 * the author's profile and the more button opens the reply menu. The name is hidden and the
	 * avatar made invisible when UserInfo is missing.
	 */
	final void bindReplyHeader() {
		if (replyComment != null) {
			headerView.setVisibility(View.VISIBLE);
			if(replyComment.UserInfo!=null){
				headerHolder.usernameView.setVisibility(View.VISIBLE);
				headerHolder.usernameView.setText(replyComment.UserInfo.UserName);
				// The level label appears only for a non-null, non-empty LevelName, shown after a
				// Lv: prefix.
				if(replyComment.UserInfo.LevelName!=null && !"".equals(replyComment.UserInfo.LevelName)){
					headerHolder.levelView.setVisibility(View.VISIBLE);
					headerHolder.levelView.setText("Lv:"+replyComment.UserInfo.LevelName);
				}else{
					headerHolder.levelView.setVisibility(View.GONE);
				}
				DynamicUserBinder.bind(replyComment.UserInfo, headerHolder.avatarContainer);
				headerHolder.avatarView.setVisibility(View.VISIBLE);
				// The profile action uses the comment's UserId as its target, and onClick opens
				// nothing for id 0.
				headerHolder.avatarView.setOnClickListener(new ReplyActionListener(
						ReplyActionListener.ACTION_PROFILE,
						replyComment.UserId, -1, replyComment));
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageUtils.getQualityFileName(activity, replyComment.UserInfo.HeadImage, 4),
						headerHolder.avatarView, ImageOptions.getIconOptions());
			}else{
				headerHolder.usernameView.setVisibility(View.GONE);
				headerHolder.avatarView.setVisibility(View.INVISIBLE);
			}
			
			// ACTION_MORE passes ArticleId as targetId and -1 as extra. onClick hands these to
			// showReplyMenu in that order.
			headerHolder.moreButton.setOnClickListener(new ReplyActionListener(ReplyActionListener.ACTION_MORE, replyComment.ArticleId, -1, replyComment));
			
			headerHolder.floorView.setText(replyComment.FloorNumber + "楼");
			headerHolder.timeView
					.setText(DateUtils2.getRelativeDateTime(replyComment.ReplyDate));
			headerHolder.titleView.setVisibility(View.GONE);

			RawContentAdapter adapter = new RawContentAdapter(activity, replyComment.RawContents);
			// Image width is capped at the screen width minus 35dp and 10dp, so a 360dp-wide
			// screen leaves 315dp, converted to pixels.
			adapter.setMaxImageWidth(DisplayUtils.getScreenWidth(activity) - ResourceUtils2.dpToPx(activity, 35.0F)
					- ResourceUtils2.dpToPx(activity, 10.0F));
			headerHolder.contentList.setAdapter(adapter);

			// The landlord badge shows when the comment's author matches landlord_userid from the
			// intent.
			if (landlordUserId == replyComment.UserId)
				headerHolder.landlordView.setVisibility(View.VISIBLE);
			else
				headerHolder.landlordView.setVisibility(View.GONE);
		} else {
			headerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Looks up the header's views once by id. findViewById returns null for an id the layout
	 * lacks, so such a field stays null.
	 */
	public class ReplyViewHolder {
		public View rootLayout;
		public ImageView avatarView;
		public FrameLayout avatarContainer;
		public TextView titleView;
		public TextView usernameView;
		public TextView timeView;
		public ImageView moreButton;
		public TextView floorView;
		public ListView contentList;
		public TextView landlordView;
		public TextView levelView;

		public ReplyViewHolder(View view) {
			this.avatarView = (ImageView) view.findViewById(R.id.avatar);
			this.avatarContainer = (FrameLayout) view.findViewById(R.id.avatarlayout);
			this.usernameView = (TextView) view.findViewById(R.id.username_tv);
			this.titleView = (TextView) view.findViewById(R.id.title_tv);
			this.timeView = (TextView) view.findViewById(R.id.time_tv);
			this.rootLayout = view.findViewById(R.id.comment_root_ll);
			this.moreButton = (ImageView) view.findViewById(R.id.more_btn);
			this.floorView = (TextView) view.findViewById(R.id.floor_number_tv);
			this.contentList = (ListView) view.findViewById(R.id.content_lv);
			this.landlordView = (TextView) view.findViewById(R.id.landlord_tv);
			this.levelView = (TextView) view.findViewById(R.id.lv_tv);
		}
	}

    /**
     * Click handler chosen by an action code. targetId and extra are read differently for each
     * action: the user id to open for ACTION_PROFILE, and the values handed to the report dialog
     * for ACTION_CHAT.
     */
    public class ReplyActionListener implements View.OnClickListener {
		final ReplyListActivity owner = ReplyListActivity.this;
		public static final int ACTION_ARTICLE = 1;
		public static final int ACTION_REPLY = 3;
		public static final int ACTION_PROFILE = 4;

		public static final int ACTION_FOLLOW = 8;
		public static final int ACTION_MORE = 9;
		public static final int ACTION_DELETE = 10;
		public static final int ACTION_CHAT = 11;
		BaseComment comment;

		private int action;
		private int targetId;
		private int extra;

		public ReplyActionListener(int action, int targetId, int extra,
				BaseComment comment) {
			this.action = action;
			this.targetId = targetId;
			this.extra = extra;
			this.comment = comment;
		}

		@Override
		public void onClick(View view) {
			switch (action) {
			case ACTION_ARTICLE:
				ArticleDetailActivity activity2 = (ArticleDetailActivity) activity;
				activity2.setTargetUser(comment.UserId);
				break;
			case ACTION_REPLY:
				replyToComment(extra, true, comment);
				break;
			case ACTION_PROFILE:
				// A target of 0 opens no profile.
				if (targetId != 0) {
					BuilderIntent builder = new BuilderIntent(activity,
							FoPersonalDynamicActivity.class);
					builder.putExtra("user_id", targetId).start();
				}
				break;
			case ACTION_MORE:
				showReplyMenu(view, targetId, extra, comment);
				break;
			case ACTION_FOLLOW:
				// A FriendStatus of 0 sends a follow request, and any other value sends an
				// unfollow.
				if (comment.FriendStatus == 0) {
					ArticleNavigator navigator = new ArticleNavigator();
					navigator.followUser(activity, comment.UserId,
							new ReplyFollowResponse(this));
				} else {
					ArticleNavigator navigator = new ArticleNavigator();
					navigator.unfollowUser(activity, comment.UserId,
							new ReplyUnfollowResponse(this));
				}
				break;
			case ACTION_DELETE:
				// Deletion goes through a confirm dialog first, with the reply id and class type 1
				// passed on to ReplyDeleteAction.
				showDeleteConfirm(1, comment.ReplyId, -1, comment);
				break;
			case ACTION_CHAT:
				// The target id is sent to the report dialog as a string.
				ReportDialogs.showReportDialog(activity, 2, targetId + "",
						extra, null);
				break;
			}
		}
	}

    /**
     * Confirm listener that likes the stored reply for ACTION_LIKE, or opens the reply dialog with
     * showAt false for ACTION_REPLY_COMMENT. ACTION_PRIMARY and any other code do nothing.
     */
    class ReplyMenuListener implements ConfirmDialog.ConfirmListener {
        public static final int ACTION_PRIMARY = 1;
        public static final int ACTION_LIKE = 2;
        public static final int ACTION_REPLY_COMMENT = 3;

        private int action;
        private int likeReplyId;
        private int position;
        private BaseComment comment;

        public ReplyMenuListener(int action, int replyId, int position,
                                 BaseComment comment) {
            this.action = action;
            this.likeReplyId = replyId;
            this.position = position;
            this.comment = comment;
        }

        @Override
        public void onConfirm(boolean confirmed) {
            switch (action) {
                case ACTION_LIKE:
                    likeReply(likeReplyId);
                    break;
                case ACTION_REPLY_COMMENT:
                    replyToComment(position, false, comment);
                    break;
            }
        }
    }

	/**
	 * Shows a confirm dialog whose button listener receives the reply id and class type.
	 */
	void showDeleteConfirm(
			final int class_type, final int replyId, int position2, BaseComment comment) {
		
		com.common.ui.dialog.ConfirmDialog builder = new com.common.ui.dialog.ConfirmDialog(activity);
		builder.setTitle("")
                .setMessage("确认删除该楼？")
                .setConfirmText("确认").setCancelText("取消").setOnButtonClickListener(new ReplyDeleteAction(this, replyId, class_type)).show();
	}

    /**
     * Builds the footer popup's options from who wrote the comment. Its author gets reply and
     * delete. Anyone else gets reply, follow or unfollow, and report. CommentOptionsListener
     * receives the same list that is shown.
     */
    private void showReplyMenu(
			View anchorView, int position, int action, BaseComment comment) {
		List<String> actionOptions = new ArrayList<String>();
		
		int currentUserId = CacheStore.getInstance(activity).getInt(
				LoginUtils.USER_ID_KEY);
		
		// Ownership is read from comment.UserId, which is set even without author info.
		if (comment.UserId == currentUserId) {
			actionOptions.add("回复");
			
			actionOptions.add("删除");
		} else {
			actionOptions.add("回复");
			
			// A FriendStatus above 0 offers unfollow, and 0 or less offers follow.
			if(comment.FriendStatus>0){
				actionOptions.add("取消关注");
			}else{
				actionOptions.add("关注TA");
			}
			actionOptions.add("举报");
		}
		
		GlobalPopup.showFooterPopup(activity,
				actionOptions, false, false, new CommentOptionsListener(this, actionOptions, comment, position));
	}

	/**
	 * False while a page request is out, after loadReplies has cleared refreshable.
	 */
	final boolean canLoadMore() {
		return this.refreshable;
	}

	/**
	 * Fetches the comment itself when none came with the intent. An id of 0 or less sends nothing.
	 * The progress dialog is shown first and is also passed to the request.
	 */
	private void loadReplyById() {
        if(replyId>0){
            String url = SignedUrlBuilder.identity(activity,
                    "/api/Articles/GetComment") + "?replyId=" + replyId;

            if (progressDialog != null)
                progressDialog.show();
            Type tokenType = new ReplyPageTypeToken(this).getType();
            HttpClientApi.getApi(activity, url, null, tokenType,
                    new ReplyListResponse(this), null, progressDialog);
        }
	}

	/**
	 * Requests one page of child replies after lastId, and clearData is passed to the response
	 * listener. For reply 42 and lastId 0, the query is ?pageSize=10&replyId=42&lastId=0.
	 */
	final void loadReplies(long lastId, boolean clearData) {
		// With no reply id, nothing is requested. The pull indicator is stopped so it does not
		// keep spinning, and paging is allowed again.
		if (replyId == 0) {
			listView.onRefreshComplete();
			refreshable = true;
			return;
		}
		String url = SignedUrlBuilder.identity(this.activity,
				"/api/Articles/GetReplies") + "?pageSize="
				+ PAGE_SIZE + "&replyId=" + replyId + "&lastId=" + lastId;

		// Paging is turned off while the request is out, so canLoadMore returns false until
		// something sets refreshable again.
		refreshable = false;
		loading = false;

		Type tokenType = new CommentListTypeToken(this).getType();
		HttpClientApi.getApi(activity, url, null, tokenType,
				new CommentListResponseListener(this, clearData), null, progressDialog);
	}
}
