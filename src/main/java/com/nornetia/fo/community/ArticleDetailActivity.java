/*
 * Shows one forum post and its paged replies. The post's body, author, counts and likers sit in a
 * list header above a pull-to-refresh reply list fed by CommentListAdapter, and a bottom bar
 * offers praise and reply. onCreate takes the post, or only its id, from the launching intent:
 * with a post it binds the header and bottom bar and requests the first reply page, otherwise it
 * fetches the post first. Requests go through HttpClientApi with URLs from SignedUrlBuilder, and
 * results arrive in listener classes that are handed this activity. Fields such as article,
 * comments, order, targetUserId and readyToLoad carry state between the header, reply paging, the
 * author filter and the back-key flow.
 */
package com.nornetia.fo.community;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.community.comment.CommentListAdapter;
import com.nornetia.fo.dynamic.ArticlePraiseListActivity;
import com.nornetia.fo.dynamic.DynamicSendActivity;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.adapter.RawContentAdapter;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.editor.DynamicUserBinder;
import com.nornetia.fo.dynamic.editor.ReplyPopup;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.dynamic.model.BaseArticleCatalog;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.nornetia.fo.dynamic.model.BaseRawContent;
import com.nornetia.fo.dynamic.model.UserSimpleInfo;
import com.nornetia.fo.dynamic.model.db.DBArticleFootpoint;
import com.nornetia.fo.dynamic.timeline.TimelineLinkifier;
import com.nornetia.fo.main.BaseTitleBarActivity;
import com.nornetia.fo.main.BaseWebViewActivity;
import com.nornetia.fo.utils.GuideStep;
import com.nornetia.fo.utils.GuideStep.GuideTarget;
import com.nornetia.fo.utils.ImageOptions;
import com.nornetia.fo.utils.ShareHelper;
import com.nornetia.fo.utils.UserGuide;
import com.quararex.dna.imageviewer.FoZoomedImageActivity2;
import com.quararex.dna.imageviewer.ImageViewerHelper;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.ClipboardUtils;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ResourceUtils2;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 */
public class ArticleDetailActivity extends BaseTitleBarActivity {

	/**
	 * Operation codes read from the "operate_type" extra of a REQUEST_CODE_DETAIL result.
	 * onActivityResult drops the reply at the returned position for OPERATE_DELETE, and reloads
	 * that reply's floor for either reply code.
	 */
	public static final int OPERATE_DELETE = 201;
	public static final int OPERATE_REPLY = 211;
	public static final int OPERATE_REPLY_FLOOR = 212;

	/**
	 * Replies asked for per request by loadReplies, sent as the pageSize query parameter.
	 */
	private static final int PAGE_SIZE = 10;

	/**
	 * Request code whose RESULT_OK answer carries the "position" and "operate_type" extras handled
	 * in onActivityResult.
	 */
	public static final int REQUEST_CODE_DETAIL = 0x6f;

	/**
	 * Pull-to-refresh wrapper; its inner ListView holds headerView as a header row and gets the
	 * reply adapter in onCreate.
	 */
	PullToRefreshListView listView;
	private View headerView, bottomBar;
	View footerView;

	/**
	 * Reply adapter; onCreate gives it the article, a loading flag and a callback bound to this
	 * activity.
	 */
	CommentListAdapter adapter;
	private BottomViews bottomViews;
	HeaderViews headerViews;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private com.nostra13.universalimageloader.core.DisplayImageOptions avatarOptions = ImageOptions.getIconOptions();
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = ImageOptions.getBannerOptions();

	/**
	 * The post on screen. It stays null until it comes in the intent or a load completes, and
	 * header, bottom bar, follow button and back handling each check it.
	 */
	BaseArticle article;
	/**
	 * Loaded replies. onActivityResult indexes it with the position returned by a detail screen,
	 * and handleBack reads floor numbers from it.
	 */
	List<BaseComment> comments;

	/**
	 * Pixel sizes computed once in initSizes from the screen width.
	 */
	private int gridCellWidth, gridCellWidthAlt, contentWidth, contentWidthAlt;
	private int singlePicWidth, singlePicHeight, avatarSize;
	private ShareHelper shareHelper;
	private ReplyPopup replyHelper;
	private int[] floatIcons = { R.drawable.dn_float_icon_refresh, R.drawable.dn_float_icon_view_asc,
			R.drawable.dn_float_icon_jump };

	/**
	 * Values copied from intent extras in onCreate; the int extras fall back to -1 when absent.
	 */
	private int categoryCode;
	private String categoryName;
	boolean doReply;
	int articleId;
	int typeCode;
	private UserGuide userGuide = new UserGuide("帖子详情引导");
	/**
	 * List position from the "position" extra, -1 when the intent has none.
	 */
	int jumpPosition = -1;

	/**
	 * The reply list starts empty and must exist before any callback or onActivityResult touches
	 * it, so it is created before the views and the first request.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fo_article_detail_layout);
		comments = new ArrayList<BaseComment>();
		articleId = getIntent().getIntExtra("article_id", -1);
		categoryCode = getIntent().getIntExtra("category_code", -1);
		categoryName = getIntent().getStringExtra("category_name");
		doReply = getIntent().getBooleanExtra("do_reply", false);
		typeCode = getIntent().getIntExtra("type_code", -1);
		floorNumber = getIntent().getIntExtra("floor_number", 0);
		jumpPosition = getIntent().getIntExtra("position", -1);
		// A post passed in the intent wins over the "article_id" extra, so articleId always
		// matches the post whose header is bound.
		article = (BaseArticle) getIntent().getSerializableExtra("article");
		if (article != null) {
			articleId = article.ArticleId;
		}
		// initViews must run before the adapter is set, because it looks up listView and adds the
		// header to it.
		initViews();
		adapter = new CommentListAdapter(activity);
		adapter.setArticle(article);
		// The adapter starts in its loading state until the first reply page arrives.
		adapter.setLoadingFlag(true);
		adapter.setCallback(new ArticleDetailCallback(this));
		listView.setAdapter(adapter);

		// With a post in hand, header and bottom bar show at once and replies load from the
		// "floor_number" extra (0 by default) with the progress dialog shown.
		if (article != null) {
			bindHeader();
			updateBottomBar();
			loadReplies(false, floorNumber, true);
		} else {
			// Without a post only the id is known, and loadArticle does nothing unless that id is
			// positive. A missing extra (-1) therefore leaves the screen empty.
			loadArticle();
		}
	}

	/**
	 * Results are forwarded to the share and reply helpers first, since either may have started
	 * its own activity; then a detail-screen result updates one reply row.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (shareHelper != null) {
			shareHelper.onActivityResult(requestCode, resultCode, data);
		}
		if (replyHelper != null) {
			replyHelper.onActivityResult(requestCode, resultCode, data);
		}
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_DETAIL && data != null) {
			int pos = data.getIntExtra("position", -1);
			// The position must still index an existing reply. For example, a returned position 5
			// with only 3 replies loaded is ignored.
			if (pos > -1 && comments != null && comments.size() > pos) {
				int operateType = data.getIntExtra("operate_type", -1);
				if (OPERATE_DELETE == operateType) {
					comments.remove(pos);
					adapter.notifyDataSetChanged();
				} else if (OPERATE_REPLY == operateType) {
					loadReplyFloor(comments.get(pos).ReplyId, pos, OPERATE_REPLY);
				} else if (OPERATE_REPLY_FLOOR == operateType) {
					loadReplyFloor(comments.get(pos).ReplyId, pos, OPERATE_REPLY_FLOOR);
				}
			}
		}
	}

	/**
	 * Colours the "楼主" text button. It is blue when the reply filter targets the author
	 * (targetUserId equal to the author's id) and grey otherwise, including while there is no post
	 * or no author info. A targetUserId of 0 means no filter, as toggleUserFilter uses it.
	 */
	final void styleLandlordButton() {
		if (article != null) {
			if (article.UserInfo != null && targetUserId == article.UserInfo.UserId) {
				rightText.setBackgroundDrawable(activity.getResources().getDrawable(
						R.drawable.dn_btn_blue_fill_small_bg_normal_shape));
				rightText.setTextColor(activity.getResources().getColor(R.color.dn_blue_text_color));
			} else {
				rightText.setBackgroundDrawable(activity.getResources().getDrawable(
						R.drawable.dn_btn_gray_small_bg_normal_shape));
				rightText.setTextColor(activity.getResources().getColor(R.color.white));
			}
		} else {
			rightText.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.dn_btn_gray_small_bg_normal_shape));
			rightText.setTextColor(activity.getResources().getColor(R.color.white));
		}
	}

	/**
	 * Sets the title bar label. Ordinary posts get the theme label and no click action; type 2
	 * swaps label, arrow icon and click handler.
	 */
	final void updateLabel() {
		titleView.setText(activity.getString(R.string.dn_theme_article_label));
		// A serialized post (type 2) is labelled so, and its title opens the catalog.
		if (typeCode == 2) {
			titleView.setText(activity.getString(R.string.dn_serialize_article_label));
			titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					activity.getResources().getDrawable(R.drawable.dn_icon_arrow_down_white), null);
			titleView.setOnClickListener(new TitleClickListener());
		}
	}

	/**
	 * Title bar views come from the base class and are each null-checked before use. The list,
	 * bottom bar and header are then set up in an order the later steps rely on.
	 */
	private void initViews() {
		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			updateLabel();
		}
		if (rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.fo_share));
			rightButton.setOnClickListener(new ArticleActionClickListener(this));
		}
		if (rightText != null) {
			rightText.setVisibility(View.VISIBLE);
			rightText.setText("楼主");
			styleLandlordButton();
			rightText.setOnClickListener(new UserFilterClickListener(this));
		}
		if (leftButton != null) {
			leftButton.setOnClickListener(new ArticleDetailClickListener(this));
		}

		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
		// BOTH lets the user pull from the top and from the bottom, and both gestures reach
		// ArticleDetailRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(new ArticleDetailItemClickListener(this));
		listView.setOnScrollListener(new ArticleDetailScrollListener(this));
		listView.setOnRefreshListener(new ArticleDetailRefreshListener(this));
		bottomBar = findViewById(R.id.dynamic_action_bottom_ll);
		initBottomViews();
		LayoutInflater inflater = LayoutInflater.from(activity);
		headerView = inflater.inflate(R.layout.fo_article_detail_header_layout, null);
		// initSizes builds HeaderViews from headerView, so it must come after the inflate above.
		initSizes();
		// The header is added here, before onCreate calls setAdapter, which older ListView
		// versions require for header rows.
		listView.getRefreshableView().addHeaderView(headerView);
		// The footer view is inflated and kept in a field, but this method does not attach it.
		footerView = inflater.inflate(R.layout.global_list_footer_layout, null);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	/**
	 * Requests the first five likers of the post (pageSize=5, lastId=0) for the header's names
	 * row. The response goes to ArticlePraiseResponseListener, with no error listener or progress
	 * dialog.
	 */
	public void loadPraiseList() {
		String url = SignedUrlBuilder.identity(activity, "/api/Articles/ArticleLikes") +
				"?articleId=" + articleId + "&pageSize=5&lastId=0";

		Type type = new ArticlePraiseListTypeToken(this).getType();

		HttpClientApi.getApi(activity, url, null, type, new ArticlePraiseResponseListener(this), null, null);
	}

	private void initBottomViews() {
		bottomViews = new BottomViews(bottomBar);
	}

	/**
	 * Derives content, grid-cell and single-picture sizes from the screen width. On screens wider
	 * than 600 px content is limited to four fifths. For example, at 1080 px with a 20 px margin
	 * dimension: 1080*4/5 - 40 = 824 px of content.
	 */
	private void initSizes() {
		headerViews = new HeaderViews(headerView);
		int totalWidth = DisplayUtils.getScreenWidth(activity);
		int padding = (int) activity.getResources().getDimensionPixelSize(R.dimen.grid_view_margin) * 2;
		int avatarWidth = (int) activity.getResources().getDimensionPixelSize(R.dimen.grid_view_margin) * 2;
		if (totalWidth > 600) {
			contentWidth = totalWidth * 4 / 5 - padding;
			contentWidthAlt = totalWidth * 4 / 5 - avatarWidth;
		} else {
			contentWidth = totalWidth - padding;
			contentWidthAlt = totalWidth - avatarWidth;
		}
		// Three grid columns share the width minus two spacings. For example, 824 px content with
		// 10 px spacing gives (824 - 20) / 3 = 268 px per cell.
		gridCellWidth = (contentWidth - activity.getResources().getDimensionPixelSize(
				R.dimen.grid_view_cell_horizontal_spacing) * 2) / 3;
		gridCellWidthAlt = (contentWidthAlt - activity.getResources().getDimensionPixelSize(
				R.dimen.grid_view_cell_horizontal_spacing) * 2) / 3;
		avatarSize = activity.getResources().getDimensionPixelSize(R.dimen.default_avatar_smallest);
		// A lone picture is two thirds of the content width wide and two sevenths high. For
		// example, 824 px content gives 549 by 235 px.
		singlePicWidth = contentWidth * 2 / 3;
		singlePicHeight = contentWidth * 2 / 7;
	}

	/**
	 * Shows the bottom bar only when a post exists, and rebinds its praise and reply listeners on
	 * each call. It can therefore be called again after the post changes.
	 */
	final void updateBottomBar() {
		if (article != null) {
			bottomBar.setVisibility(View.VISIBLE);
			// The praise icon reflects IsLike: the active drawable when the user has already liked
			// the post.
			if (article.IsLike) {
				bottomViews.praiseIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.fo_icon_good_big_active));
			} else {
				bottomViews.praiseIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.fo_icon_good_big));
			}
			bottomViews.praiseIcon.setOnClickListener(new ActionClickListener(ActionClickListener.PRAISE));
			bottomViews.replyInput.setOnClickListener(new ActionClickListener(ActionClickListener.REPLY));
		} else {
			bottomBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets up the follow button from FriendStatus. Any value above 0 shows the followed label and
	 * icon, and 0 or less shows the follow label. Both states use the same yellow background and
	 * white text.
	 */
	final void updateFollowButton() {
		if (article != null) {
			int loginUserId = prefs.getInt("login_user_id");
			// The author never gets a follow button on their own article, nor does an article
			// without author info.
			if (article.UserInfo == null || article.UserInfo.UserId == loginUserId) {
				headerViews.focusButton.setVisibility(View.GONE);
			} else {
				headerViews.focusButton.setVisibility(View.VISIBLE);
				if (article.FriendStatus > 0) {
					headerViews.focusButton.setText(activity.getString(R.string.status_has_attention_label));
					headerViews.focusButton.setTextColor(activity.getResources().getColor(R.color.white));
					headerViews.focusButton.setCompoundDrawablesWithIntrinsicBounds(activity.getResources()
							.getDrawable(R.drawable.dn_icon_user_has_attention_white), null, null, null);
					headerViews.focusButton.setBackgroundDrawable(activity.getResources().getDrawable(
							R.drawable.dn_btn_yellow_selector));
				} else {
					headerViews.focusButton.setText(activity.getString(R.string.focus_label));
					headerViews.focusButton.setTextColor(activity.getResources().getColor(R.color.white));
					headerViews.focusButton.setCompoundDrawablesWithIntrinsicBounds(activity.getResources()
							.getDrawable(R.drawable.dn_icon_user_attention_white), null, null, null);
					headerViews.focusButton.setBackgroundDrawable(activity.getResources().getDrawable(
							R.drawable.dn_btn_yellow_selector));
				}
			}
		} else {
			headerViews.focusButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Styles a tag label by comparing it with three localized label strings: hot is red,
	 * serialized is green, good is purple, and any other text is blue.
	 */
	private void setTagStyle(View tagLayout, TextView tagText, String tag) {
		// An empty or null tag hides the text with INVISIBLE, so it keeps its place in the layout.
		if (tag == null || tag.equals("")) {
			tagText.setVisibility(View.INVISIBLE);
		} else {
			tagText.setVisibility(View.VISIBLE);
			tagText.setText(tag);
			Resources res = activity.getResources();
			if (res.getString(R.string.dn_article_tag_hot_label).equals(tag)) {
				tagText.setTextColor(res.getColor(R.color.dn_tag_text_red_color));
				tagText.setBackgroundDrawable(res.getDrawable(R.drawable.dn_tag_bg_red));
			} else if (res.getString(R.string.dn_article_tag_serialize_label).equals(tag)) {
				tagText.setTextColor(res.getColor(R.color.dn_tag_text_green_color));
				tagText.setBackgroundDrawable(res.getDrawable(R.drawable.dn_tag_bg_green));
			} else if (res.getString(R.string.dn_article_tag_good_label).equals(tag)) {
				tagText.setTextColor(res.getColor(R.color.dn_tag_text_purple_color));
				tagText.setBackgroundDrawable(res.getDrawable(R.drawable.dn_tag_bg_purple));
			} else {
				tagText.setTextColor(res.getColor(R.color.dn_tag_text_blue_color));
				tagText.setBackgroundDrawable(res.getDrawable(R.drawable.dn_tag_bg_blue));
			}
		}
	}

	/**
	 * Binds the header for the current post and wires its click actions. With no post the whole
	 * header is hidden.
	 */
	final void bindHeader() {
		if (article != null) {
			headerView.setVisibility(View.VISIBLE);
			// The tag label is always hidden on this screen, whatever the post carries.
			headerViews.tagText.setVisibility(View.GONE);
			headerViews.avatarLayout.setOnClickListener(new ActionClickListener(ActionClickListener.OPEN_USER));
			headerViews.userNameText.setOnClickListener(new ActionClickListener(ActionClickListener.OPEN_USER));
			headerViews.originDynamic.setOnClickListener(new ActionClickListener(ActionClickListener.OPEN_ORIGINAL));
			headerViews.originTitle.setOnClickListener(new ActionClickListener(ActionClickListener.OPEN_ORIGINAL_AGAIN));
			headerViews.focusButton.setOnClickListener(new ActionClickListener(ActionClickListener.FOLLOW));
			// The likers row and its request exist only when the post has at least one like. A
			// count of 0 hides the row and skips loadPraiseList.
			if (article.LikeCount > 0) {
				headerViews.praiseNamesLayout.setVisibility(View.VISIBLE);
				headerViews.praiseNamesLayout.setOnClickListener(new ActionClickListener(ActionClickListener.PRAISE_LIST));
				loadPraiseList();
			} else {
				headerViews.praiseNamesLayout.setVisibility(View.GONE);
			}
			// Counts are turned into strings by concatenation, since setText with a bare int would
			// be taken as a resource id.
			headerViews.replyCountText.setText("" + article.ReplyCount);
			headerViews.praiseCountText.setText("" + article.LikeCount);
			// A title that is null, empty or only whitespace hides the title view, and only a
			// shown title gets the copy-on-long-press listener.
			if (article.Title != null && !"".equals(article.Title.trim())) {
				headerViews.titleText.setVisibility(View.VISIBLE);
				headerViews.titleText.setText(article.Title);
				headerViews.titleText.setOnLongClickListener(new TextLongClickListener());
			} else {
				headerViews.titleText.setVisibility(View.GONE);
			}

			// Body parts are rendered by a nested list. Pictures are capped at the screen width
			// minus 10 dp on each side; for example, 1080 px at density 3 gives 1080 - 60 = 1020
			// px.
			RawContentAdapter contentAdapter = new RawContentAdapter(activity, article.RawContents);
			contentAdapter.setMaxImageWidth(DisplayUtils.getScreenWidth(activity)
					- ResourceUtils2.dpToPx(activity, 10.0F) * 2);
			headerViews.contentList.setAdapter(contentAdapter);
			headerViews.contentList.setOnItemClickListener(new ContentItemClickListener());
			// A serialized post (type 2) loads its catalog quietly; the title then opens it.
			if (article.ArticleTypeCode == 2) {
				loadCatalogs(false, true);
			}

			// Runs after the click listeners are set, so the follow button already has its handler
			// when it becomes visible.
			updateFollowButton();
			UserSimpleInfo user = article.UserInfo;
			if (user != null) {
				headerViews.landlordText.setVisibility(View.VISIBLE);
				headerViews.userNameText.setText(user.UserName);
				// The level line appears only for a non-empty LevelName and is prefixed with
				// "Lv:".
				if (article.UserInfo.LevelName != null && !"".equals(article.UserInfo.LevelName)) {
					headerViews.levelText.setVisibility(View.VISIBLE);
					headerViews.levelText.setText("Lv:" + article.UserInfo.LevelName);
				} else {
					headerViews.levelText.setVisibility(View.GONE);
				}
				DynamicUserBinder.bind(user, headerViews.avatarLayout);

				imageLoader.displayImage(ImageUtils.getQualityFileName(activity, user.HeadImage, 4), headerViews.avatar,
						avatarOptions, new ArticleDetailImageListener(this));
			} else {
				headerViews.landlordText.setVisibility(View.GONE);
			}
			// Only the second time view is used here, showing CreateDate through
			// formatShortIsoDate. The first time view, role and area stay hidden.
			headerViews.timeText.setVisibility(View.GONE);
			headerViews.time2Text.setVisibility(View.VISIBLE);
			headerViews.time2Text.setText(DateUtils2.formatShortIsoDate(article.CreateDate, true));
			headerViews.roleText.setVisibility(View.GONE);
			headerViews.partAreaText.setVisibility(View.GONE);
			// The guide shows until it has been gone through once; UserGuide retries until the bars are laid out.
			if (!prefs.getBoolean("user_guide_article_detail", false)) {
				showUserGuide();
			}
		} else {
			headerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Switches the reply filter between the author and everyone, and each switch reloads replies
	 * from floor 0. It reads article.UserInfo without a check, so it needs a post with author
	 * info.
	 */
	private void toggleUserFilter() {
		if (targetUserId == article.UserInfo.UserId) {
			setTargetUser(0);
		} else {
			setTargetUser(article.UserInfo.UserId);
		}
	}

	/**
	 * Opens the reply dialog for the post, or starts login when the user is signed out; with no
	 * post it does nothing.
	 */
	final void replyToArticle() {
		if (article != null) {
			if (!LoginUtils.isLogin(activity)) {
				LoginUtils.login(activity, null);
			} else {
				// A new ReplyPopup is made for each reply and kept in replyHelper, so
				// onActivityResult can forward results to it.
				replyHelper = new ReplyPopup(activity);
				replyHelper.showReplyDialog(1, article.ArticleId, -1, -1, article.UserInfo != null ? article.UserInfo.UserName : null,
						false, new ArticleCommentAddedListener(this));
			}

		}
	}

	/**
	 * Opens the send screen with this post attached.
	 */
	private void openRepost() {
		if (article != null) {
			new BuilderIntent(activity, DynamicSendActivity.class).put("article", article)
					.start();
		}
	}

	/**
	 * Sends a like request for the post; the outcome is handled by LikeResultCallback.
	 */
	private void praiseArticle() {
		if (article != null) {
			new ArticleNavigator().likeArticle(activity, article.ArticleId, 1, new LikeResultCallback(this));
		}
	}

	/**
	 * Follow and unfollow need author info. Each callback receives the same article object.
	 */
	private void followUser(BaseArticle article) {
		if (article != null && article.UserInfo != null) {
			new ArticleNavigator().followUser(activity, article.UserInfo.UserId, new AddFriendCallback(this, article));
		}
	}

	private void unfollowUser(BaseArticle article) {
		if (article != null && article.UserInfo != null) {
			new ArticleNavigator().unfollowUser(activity, article.UserInfo.UserId, new RemoveFriendCallback(this, article));
		}
	}

	/**
	 * Deletion, favourite and unfavourite requests go through ArticleNavigator; their outcomes
	 * arrive in the matching callback classes.
	 */
	void deleteArticle(int articleId, BaseArticle article) {
		new ArticleNavigator().deleteArticle(activity, articleId, article, new DeleteArticleCallback(this));
	}

	void collect(int articleId) {
		new ArticleNavigator().addFavorite(activity, articleId, null, new CollectResultCallback(this));
	}

	void cancelCollect(int articleId) {
		new ArticleNavigator().cancelFavorite(activity, articleId, null, new CancelCollectCallback(this));
	}

	final void goLogin() {
		LoginUtils.login(activity, null);
	}

	/**
	 * Fetches the post by id when only the id is known. An id of 0 or below sends nothing.
	 */
	void loadArticle() {
		if (articleId > 0) {
			String url = SignedUrlBuilder.identity(activity, "/api/Articles/Article") + "/" + articleId;
			// The dialog is shown here and also handed to getApi, which receives it along with the
			// request.
			if (progressDialog != null) {
				progressDialog.show();
			}

			Type type = new ArticleTypeToken(this).getType();
			HttpClientApi.getApi(activity, url, null, type, new ArticleLoadCallback(this), null, progressDialog);
		}
	}

	/**
	 * Pulses the praise icon: it scales 0.8 to 1.2 over 400 ms, then 1.2 back to 1 over 200 ms.
	 * The pulse starts before the like request is sent.
	 */
	private void animatePraise() {
		com.nineoldandroids.animation.PropertyValuesHolder vX0 = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleX", new float[] { 0.8f, 1.2f });
		com.nineoldandroids.animation.PropertyValuesHolder vY0 = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleY", new float[] { 0.8f, 1.2f });
		com.nineoldandroids.animation.PropertyValuesHolder vX1 = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleX", new float[] { 1.2f, 1f });
		com.nineoldandroids.animation.PropertyValuesHolder vY1 = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleY", new float[] { 1.2f, 1f });
		com.nineoldandroids.animation.ObjectAnimator oa0 = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(bottomViews.praiseIcon, new com.nineoldandroids.animation.PropertyValuesHolder[] { vX0, vY0 }).setDuration(400L);
		com.nineoldandroids.animation.ObjectAnimator oa1 = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(bottomViews.praiseIcon, new com.nineoldandroids.animation.PropertyValuesHolder[] { vX1, vY1 }).setDuration(200L);
		com.nineoldandroids.animation.AnimatorSet sh = new com.nineoldandroids.animation.AnimatorSet();
		// before() chains the second animator to start only when the first ends, so the two scale
		// steps never overlap.
		sh.play(oa0).before(oa1);
		sh.start();
	}

	/**
	 * Builds and shows the share menu for the post, then keeps the helper so onActivityResult can
	 * forward results to it.
	 */
	final void share() {
		if (article != null) {
			String img0 = null;
			// The first body part of type 1 with a picture supplies the share image; without one
			// the image stays null.
			if (article.RawContents != null) {
				for (BaseRawContent ele : article.RawContents) {
					if (ele.ResourceType == 1 && ele.Pic != null) {
						img0 = ele.Pic.Url;
						break;
					}
				}
			}
			// A title that is null or blank is replaced by a default share text.
			String origin = article.Title;
			if (origin == null || "".equals(origin.trim())) {
				origin = activity.getString(R.string.dn_team_info_share_default_content);
			}
			shareHelper = ShareHelper.create(article.ArticleId, origin, null, null, img0, article.ShareLink, activity,
					1);
			shareHelper.setCallback(new ArticleMenuListener(this));
			// The collect entry is hidden on the user's own post and when the author is unknown.
			// The id comes from the LoginUtils.KEY_USER_ID preference.
			int ownerId = prefs.getInt(LoginUtils.KEY_USER_ID);
			if (article.UserInfo != null) {
				shareHelper.setShowCollect(article.UserInfo.UserId == ownerId ? false : true);
			} else {
				shareHelper.setShowCollect(false);
			}
			// The menu shows the current favourite state from IsFavorite.
			shareHelper.setCollected(article.IsFavorite);
			shareHelper.showPopup(false);
		}
	}

	final void confirmDelete() {
		new com.common.ui.dialog.ConfirmDialog(activity).setTitle("").setMessage("确认删除该帖子？").setConfirmText("确认")
				.setCancelText("取消").setOnButtonClickListener(new DeleteConfirmListener(this)).show();
	}

	/**
	 * One listener type covers all header and bottom-bar taps; the action code picks the branch.
	 * For OPEN_IMAGE and OPEN_LINK the optional data string carries the picture or page URL.
	 */
	class ActionClickListener implements View.OnClickListener {

		public static final int OPEN_ORIGINAL = 0x05;
		public static final int OPEN_USER = 0x06;
		public static final int FOLLOW = 0x07;
		public static final int OPEN_IMAGE = 0x08;
		public static final int OPEN_ORIGINAL_AGAIN = 0x0a;
		public static final int OPEN_LINK = 0x0b;
		public static final int PRAISE = 0x0c;
		public static final int REPLY = 0x0d;
		public static final int SHARE_USER = 0x0e;
		public static final int PRAISE_LIST = 0x0f;

		/**
		 * The action is fixed at construction, so each view needs its own instance.
		 */
		private int action;
		private String data;

		public ActionClickListener(int action) {
			this.action = action;
		}

		/**
		 * Used where a URL travels with the action; the other constructor leaves data null.
		 */
		public ActionClickListener(int action, String data) {
			this.action = action;
			this.data = data;
		}

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (action) {
			case OPEN_ORIGINAL:
				if (article != null && article.OriginalArticleModel != null) {
					new BuilderIntent(activity, ArticleDetailActivity.class).put(
							"article_id", article.OriginalArticleModel.ArticleId).start();
				}
				break;
			case OPEN_USER:
				if (article != null && article.UserInfo != null) {
					new BuilderIntent(activity, FoPersonalDynamicActivity.class).put(
							"user_id", article.UserInfo.UserId)
							.put("user_name", article.UserInfo.UserName).start();
				}
				break;
			case FOLLOW:
				if (article != null) {
					// Follow acts as a toggle: a FriendStatus above 0 sends unfollow, and anything
					// else sends follow.
					if (article.FriendStatus > 0) {
						unfollowUser(article);
					} else {
						followUser(article);
					}
				}
				break;
			case OPEN_IMAGE:
				// The viewer gets a one-item URL list, plus image parameters taken from the tapped
				// view.
				ArrayList<String> urls = new ArrayList<String>();
				urls.add(data);
				Bundle[] options = new ImageViewerHelper().getImageParams(activity, v, data, 3);
				intent = new BuilderIntent(activity, FoZoomedImageActivity2.class).putStringArrayListExtra(
						"img_urls", urls).putExtra("image_params", options);
				activity.startActivity(intent);
				break;
			case OPEN_ORIGINAL_AGAIN:
				if (article != null && article.OriginalArticleModel != null) {
					// The original post opens only while TimelineLinkifier.hasLinks() returns
					// false; otherwise this tap does nothing.
					if (!TimelineLinkifier.hasLinks()) {
						new BuilderIntent(activity, ArticleDetailActivity.class).put(
								"article_id", article.OriginalArticleModel.ArticleId)
								.start();
					}
				}
				break;
			case OPEN_LINK:
				new BuilderIntent(activity, BaseWebViewActivity.class).put("web_url", data)
						.put("web_name", "链接查看").start();
				break;
			case PRAISE:
				animatePraise();
				praiseArticle();
				break;
			case REPLY:
				replyToArticle();
				break;
			case SHARE_USER:
				toggleUserFilter();
				break;
			case PRAISE_LIST:
				String mServeTitle = "";
				// The likers screen is titled with the post title, or with Summary when the title
				// is blank. This branch reads article without a check; it is only attached in
				// bindHeader when a post exists.
				if (article.Title != null && !article.Title.trim().equals("")) {
					mServeTitle = article.Title;
				} else {
					mServeTitle = article.Summary;
				}
				new BuilderIntent(activity, ArticlePraiseListActivity.class).put("article_id",
						article.ArticleId).put("article_show", mServeTitle)
						.put("like_count", article.LikeCount).start();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * A tap on a picture of the body opens it as OPEN_IMAGE does, a tap on a link as OPEN_LINK does.
	 */
	class ContentItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// A picture takes precedence over a link when a part has both, and a part with neither
			// ignores the tap.
			BaseRawContent content = (BaseRawContent) parent.getItemAtPosition(position);
			if (content.Pic != null) {
				new ActionClickListener(ActionClickListener.OPEN_IMAGE, content.Pic.Url).onClick(view);
			} else if (content.Link != null) {
				new ActionClickListener(ActionClickListener.OPEN_LINK, content.Link.Url).onClick(view);
			}
		}
	}

	/**
	 * A tap on the title of a serialized post opens its catalog.
	 */
	class TitleClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			showCatalog();
		}
	}

	/**
	 * Long press on a text view opens a copy menu. Any exception from it is printed and swallowed,
	 * so a failing menu cannot crash the screen.
	 */
	class TextLongClickListener implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(View v) {
			if (v instanceof TextView) {
				try {
					ClipboardUtils.showCopyMenu((TextView) v);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Returning false leaves the long press unconsumed, so other handlers on the view may
			// still run.
			return false;
		}
	}

	/**
	 * Holds the header's child views, looked up once when initSizes builds it from headerView.
	 */
	public class HeaderViews {
		public ImageView avatar;
		public FrameLayout avatarLayout;
		public TextView focusButton;
		public TextView tagText;
		public TextView userNameText;
		public TextView timeText;
		public TextView time2Text;
		public TextView partAreaText;
		public TextView roleText;
		public TextView titleText;
		public GridView dynamicPicsGrid;
		public ImageView singlePic;
		public LinearLayout contentRoot, originDynamic;
		public RelativeLayout simpleUserInfo;
		public TextView originTitle;
		public GridView originPicsGrid;
		public ImageView originSinglePic;
		public TextView newsTitle;
		public ImageView newsPic;
		public RelativeLayout newsRoot;
		public FrameLayout newsPicFrame;
		public RelativeLayout originNewsRoot;
		public TextView originNewsTitle;
		public ImageView originNewsPic;
		public FrameLayout originNewsPicFrame;
		public ListView contentList;
		public TextView landlordText, levelText;
		public TextView replyCountText;
		public TextView praiseCountText;
		public View praiseNamesLayout;
		public TextView praiseNamesText;

		public HeaderViews(View headerView) {
			avatar = (ImageView) headerView.findViewById(R.id.avatar);
			avatarLayout = (FrameLayout) headerView.findViewById(R.id.avatarlayout);
			focusButton = (TextView) headerView.findViewById(R.id.focus_action_iv);
			tagText = (TextView) headerView.findViewById(R.id.tag_tv);
			userNameText = (TextView) headerView.findViewById(R.id.user_name_tv);
			timeText = (TextView) headerView.findViewById(R.id.time_tv);
			time2Text = (TextView) headerView.findViewById(R.id.time2_tv);
			partAreaText = (TextView) headerView.findViewById(R.id.part_area_tv);
			roleText = (TextView) headerView.findViewById(R.id.role_tv);
			titleText = (TextView) headerView.findViewById(R.id.title_tv);
			dynamicPicsGrid = (GridView) headerView.findViewById(R.id.dynamic_pics_gv);
			singlePic = (ImageView) headerView.findViewById(R.id.dynamic_single_pic_iv);
			contentRoot = (LinearLayout) headerView.findViewById(R.id.content_root_ll);
			simpleUserInfo = (RelativeLayout) headerView.findViewById(R.id.simple_userinfo_rl);
			originDynamic = (LinearLayout) headerView.findViewById(R.id.origin_dynamic_ll);
			originTitle = (TextView) headerView.findViewById(R.id.origin_title_tv);
			originPicsGrid = (GridView) headerView.findViewById(R.id.origin_dynamic_pics_gv);
			originSinglePic = (ImageView) headerView.findViewById(R.id.origin_dynamic_single_pic_iv);
			newsTitle = (TextView) headerView.findViewById(R.id.news_title_tv);
			newsPic = (ImageView) headerView.findViewById(R.id.news_dynamic_single_pic_iv);
			newsRoot = (RelativeLayout) headerView.findViewById(R.id.news_dynamic_rl);
			newsPicFrame = (FrameLayout) headerView.findViewById(R.id.news_dynamic_single_pic_fl);
			originNewsRoot = (RelativeLayout) headerView.findViewById(R.id.origin_news_dynamic_rl);
			originNewsTitle = (TextView) headerView.findViewById(R.id.origin_news_title_tv);
			originNewsPicFrame = (FrameLayout) headerView.findViewById(R.id.origin_news_dynamic_single_pic_fl);
			originNewsPic = (ImageView) headerView.findViewById(R.id.origin_news_dynamic_single_pic_iv);
			contentList = (ListView) headerView.findViewById(R.id.content_lv);
			landlordText = (TextView) headerView.findViewById(R.id.landlord_tv);
			levelText = (TextView) headerView.findViewById(R.id.lv_tv);
			replyCountText = (TextView) headerView.findViewById(R.id.section_reply_count_tv);
			praiseCountText = (TextView) headerView.findViewById(R.id.section_praise_count_tv);
			praiseNamesLayout = headerView.findViewById(R.id.praise_names_rl);
			praiseNamesText = (TextView) headerView.findViewById(R.id.praise_names_tv);
		}
	}

	/**
	 * Holds the bottom bar's child views, looked up from the bar root in initBottomViews.
	 */
	private class BottomViews {
		public LinearLayout replyActionLayout;
		public ImageView praiseIcon;
		public EditText replyInput;
		public TextView replyActionText;
		public LinearLayout extraLayout;

		public BottomViews(View root) {
			replyActionLayout = (LinearLayout) root.findViewById(R.id.reply_action_ll);
			praiseIcon = (ImageView) root.findViewById(R.id.praise_action_iv);
			replyInput = (EditText) root.findViewById(R.id.reply_content_et);
			replyActionText = (TextView) root.findViewById(R.id.reply_action_tv);
		}
	}

	int unusedCount = 0;
	/**
	 * Starting point for the first reply request, taken from the "floor_number" extra and reset to
	 * 0 by setTargetUser.
	 */
	int floorNumber = 0;

	/**
	 * Cleared whenever loadReplies starts a request; isReadyToLoad exposes it to the listener
	 * classes.
	 */
	boolean readyToLoad = true;

	private boolean isLoadingMore = false;

	/**
	 * Reply order code sent to the server. loadReplies XORs it with 1 to ask for the other order,
	 * so it is used as 0 or 1.
	 */
	int order = 0;

	/**
	 * Author filter sent as tauserid; 0 means replies from everyone.
	 */
	int targetUserId = 0;

	/**
	 * Changing the filter always restarts paging from floor 0 with a full reload and the progress
	 * dialog.
	 */
	public void setTargetUser(int targetUser) {
		this.targetUserId = targetUser;
		floorNumber = 0;
		loadReplies(false, floorNumber, true);
	}

	void loadReplies(boolean reverse, int lastId, boolean reload) {
		loadReplies(reverse, lastId, reload, false);
	}

	/**
	 * Requests one page of replies and hands paging details to CommentPageLoadCallback. reverse
	 * asks for the opposite order for this request only and leaves order unchanged; for example,
	 * order 0 with reverse true sends order=1. reload shows progressDialog without a null check,
	 * so that dialog must exist first.
	 */
	final void loadReplies(boolean reverse, int lastId, boolean reload, boolean resetIsReadyToLoad) {
		if (reload) {
			progressDialog.show();
		}
		// The flip happens on a copy so the screen's stored order stays as it was.
		int order2show = order;
		if (reverse) {
			order2show = order2show ^ 1;
		}
		// Negative ids are sent as 0, so a -1 from an intent default asks for the first page.
		if (lastId < 0) {
			lastId = 0;
		}
		String url = SignedUrlBuilder.identity(activity, "/api/Articles/GetReplies") + "?articleId=" + articleId
				+ "&order=" + order2show + "&pageSize=" + PAGE_SIZE + "&lastId=" + lastId + "&tauserid=" + targetUserId;

		// Cleared before the request goes out, so an isReadyToLoad check made while it is in
		// flight returns false.
		readyToLoad = false;

		Type type = new CommentListTypeToken2(this).getType();
		HttpClientApi.getApi(activity, url, null, type, new CommentPageLoadCallback(this, resetIsReadyToLoad, lastId,
				reverse, reload), new ErrorIgnoringListener(this), progressDialog);
	}

	/**
	 * Reloads a single reply by id (pageSize=2, lastId=0). The callback gets the row position and
	 * the operation code to update that row.
	 */
	private void loadReplyFloor(int replyId, int pos, int type) {
		String url = SignedUrlBuilder.identity(activity, "/api/Articles/GetReplies") + "?pageSize=2&replyId=" + replyId
				+ "&lastId=0";
		Type type2 = new CommentListTypeToken3(this).getType();
		HttpClientApi.getApi(activity, url, null, type2, new CommentReplyLoadCallback(this, pos, type), null, null);
	}

	/**
	 * Whether no reply request has been started since the flag was last set to true.
	 */
	final boolean isReadyToLoad() {
		return readyToLoad;
	}

	/**
	 * List position read by handleBack to estimate the floor the user reached.
	 */
	int lastVisiblePosition = 0;
	/**
	 * Selects which offset handleBack applies when mapping a list position to a reply.
	 */
	boolean ascending = true;
	PopupWindow jumpFloorPopup;
	/**
	 * Floor saved as the footprint when handleBack offers no dialog.
	 */
	int lastReadFloor = 0;

	/**
	 * Back handling. A favorited post with loaded replies either saves a footprint or asks whether
	 * to update the stored floor; every other case finishes at once. In the favorite branch this
	 * method does not finish the activity itself.
	 */
	final void handleBack() {
		boolean popupOfferSaveFavorite = false;
		int lastReadFloor2 = 0;
		// Only favorited posts with at least one loaded reply reach the floor logic.
		if (article != null && article.IsFavorite && comments.size() > 0) {
			ToastUtils.log(currentPageName, "lastVisiblePosition:" + lastVisiblePosition);
			// Two is subtracted first, and the offset then depends on order. For example, a last
			// visible position of 7 gives 5, so ascending reads comments[3] and descending reads
			// comments[4].
			int posReason = lastVisiblePosition - 2;
			if (posReason > 0) {
				if (ascending) {
					// Ascending needs an index of at least 0 that is inside the list. A miss falls
					// through to saving lastReadFloor.
					if (posReason - 2 >= 0 && posReason - 2 < comments.size()) {
						lastReadFloor2 = comments.get(posReason - 2).FloorNumber;
						popupOfferSaveFavorite = true;
					}
				} else {
					// Descending needs only the upper bound: posReason above 0 already makes the
					// index at least 0.
					if (posReason - 1 < comments.size()) {
						lastReadFloor2 = comments.get(posReason - 1).FloorNumber;
						popupOfferSaveFavorite = true;
					}
				}
			}
			// With no usable floor, the footprint keeps lastReadFloor; otherwise
			// FloorActionListener receives the floor shown in the dialog.
			if (!popupOfferSaveFavorite) {
				saveFootprint(lastReadFloor);
			} else {
				final com.common.ui.dialog.ConfirmDialog popupDialog = new com.common.ui.dialog.ConfirmDialog(activity);
				popupDialog.setMessage("本次阅读到" + lastReadFloor2 + "楼，是否更新收藏楼层？");
				popupDialog.setConfirmText("确定");
				popupDialog.setCancelText("取消");
				final int leftFloor = lastReadFloor2;
				popupDialog.setOnButtonClickListener(new FloorActionListener(this, leftFloor));
				popupDialog.show();
			}
		} else {
			activity.finish();
		}
	}

	/**
	 * Stores the post id, its LastFloorNumber, the given floor and the current order through
	 * ArticleCacheTask. It reads article directly, so a post must be loaded.
	 */
	final void saveFootprint(int originLeftFloor) {
		DBArticleFootpoint dbF = new DBArticleFootpoint(articleId, article.LastFloorNumber, originLeftFloor, order);
		new ArticleCacheTask(activity, 5, new ResultActionListener(this)).execute(dbF);
	}

	/**
	 * The back key is consumed on key-up and sent to handleBack, which decides whether the screen
	 * closes. Other keys keep default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Shows a bottom popup for typing a floor number; GotoFloorClickListener reads the field when
	 * the go action is tapped.
	 */
	private void showJumpFloorPopup() {
		View popupView = LayoutInflater.from(activity).inflate(R.layout.dn_jump_floor_layout, null);
		final EditText floorNumberEt = (EditText) popupView.findViewById(R.id.floor_number_et);
		TextView gotoTv = (TextView) popupView.findViewById(R.id.jump_floor_action_tv);
		gotoTv.setOnClickListener(new GotoFloorClickListener(this, floorNumberEt));
		jumpFloorPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		jumpFloorPopup.setOutsideTouchable(true);
		jumpFloorPopup.setAnimationStyle(R.style.BottomPopupAnimation);
		// An empty background is set so the popup can be dismissed by touching outside it, as
		// outside-touch dismissal needs a background on older Android versions.
		jumpFloorPopup.setBackgroundDrawable(new BitmapDrawable());
		// Resizes the window for the keyboard and shows the keyboard at once, so the field is
		// ready for typing.
		jumpFloorPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		View parent = activity.getWindow().getDecorView();
		if (parent != null) {
			jumpFloorPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Catalog of a serialized post, filled by CatalogLoadCallback. While it is empty, showCatalog
	 * loads instead of opening the popup.
	 */
	List<BaseArticleCatalog> catalogs = new ArrayList<BaseArticleCatalog>();

	class CatalogItemHolder {

		public TextView titleText;

		public CatalogItemHolder(View root) {
			titleText = (TextView) root.findViewById(R.id.item_1_tv);
		}
	}

	/**
	 * Adapter over the catalogs field, one row per entry. It reads the live list, so it always
	 * shows the list's current contents.
	 */
	class CatalogAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return catalogs.size();
		}

		@Override
		public Object getItem(int position) {
			return catalogs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CatalogItemHolder holder;

			// item views are always inflated anew, convertView is not reused
			if (true) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.dn_article_catalog_list_item, null);
				holder = new CatalogItemHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (CatalogItemHolder) convertView.getTag();
			}

			// A null catalog entry leaves the row's title as inflated, with no name.
			BaseArticleCatalog catalog = catalogs.get(position);

			if (catalog != null) {
				holder.titleText.setText(catalog.CatalogName);
			}

			return convertView;
		}
	}

	/**
	 * The first title tap loads the catalog with the popup flag set and without the progress
	 * dialog; later taps reuse the cached list.
	 */
	private void showCatalog() {
		if (catalogs.size() == 0) {
			loadCatalogs(true, false);
		} else {
			showCatalogPopup();
		}
	}

	/**
	 * Requests the catalog of a positive article id. Both flags go to CatalogLoadCallback and
	 * errors go to ArticleDetailErrorListener.
	 */
	void loadCatalogs(boolean showPopup, boolean showProgressDialog) {
		if (articleId > 0) {
			String url = SignedUrlBuilder.identity(activity, "/api/Articles/ArticleCatalogs") + "/" + articleId;
			Type type = new CatalogListTypeToken(this).getType();
			HttpClientApi.getApi(activity, url, null, type, new CatalogLoadCallback(this, showProgressDialog, showPopup),
					new ArticleDetailErrorListener(this), progressDialog);
		}
	}

	/**
	 * Opens the catalog below the action bar, inset 20 dp on each side. Its height is capped when
	 * the list is tall, and the title arrow points up while it is open.
	 */
	final void showCatalogPopup() {
		View popupView = LayoutInflater.from(activity).inflate(R.layout.dn_article_catalog_list_popup, null);
		ListView catalogList = (ListView) popupView.findViewById(R.id.list);
		CatalogAdapter popupListAdapter = new CatalogAdapter();
		catalogList.setAdapter(popupListAdapter);

		final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Available height is the screen minus status bar and action bar. For example, 1920 - 72 -
		// 144 = 1704 px, and with 100 dp = 300 px at density 3 the cap is 1404 px.
		int windowHeight = DisplayUtils.getScreenHeight(activity) - DisplayUtils.getStatusBarHeight(activity)
				- activity.getResources().getDimensionPixelSize(R.dimen.custom_actionbar_height);
		int windowWidth = DisplayUtils.getScreenWidth(activity);
		int margin2 = ResourceUtils2.dpToPx(activity, 20.0F);
		int margin4 = ResourceUtils2.dpToPx(activity, 100.0F);
		popup.setWidth(windowWidth - margin2 * 2);
		// Measuring without limits gives the list's natural height. Only a list taller than the
		// cap gets a fixed height; shorter ones keep wrap_content.
		popup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		if (popup.getContentView().getMeasuredHeight() > windowHeight - margin4) {
			popup.setHeight(windowHeight - margin4);
		}
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.setAnimationStyle(R.style.TopPopupAnimation);
		// Drops down from the action bar, shifted right by the same 20 dp margin used for the
		// width.
		popup.showAsDropDown(actionBarLayout, margin2, 0);
		popup.setOnDismissListener(new ArticleDetailPopupDismissListener(this));
		Drawable rightDrawable = activity.getResources().getDrawable(R.drawable.dn_icon_arrow_up_white);
		// The arrow turns up while the popup is open; ArticleDetailPopupDismissListener is
		// registered just above for the dismiss.
		titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
		catalogList.setOnItemClickListener(new ArticleCatalogItemClickListener(this, popup));
	}

	/**
	 * Builds a three-step guide: the praise icon and reply area, then the right title button, then
	 * the back button with a window-wide slide tip. UserGuide shows the steps and reports to
	 * ArticleDetailGuideListener.
	 */
	private void showUserGuide() {
		List<GuideStep> steps = new ArrayList<GuideStep>();
		GuideStep step = new GuideStep();
		step.name = "帖子详情-点赞-评论";
		List<GuideTarget> targets = new ArrayList<GuideTarget>();
		step.targets = targets;
		View praiseIcon = bottomViews.praiseIcon;
		GuideTarget target = new GuideTarget();
		target.name = "点赞";
		target.view = praiseIcon;
		target.highlight = true;
		target.highlightRes = R.drawable.dn_user_guide_circle;
		target.showTip = true;
		target.tipRes = R.drawable.dn_user_guide_article_like_text;
		target.tipScale = 1.0f;
		target.tipFlags = 256;
		target.offset = 18;
		targets.add(target);
		LinearLayout replyLayout = bottomViews.replyActionLayout;
		GuideTarget target2 = new GuideTarget();
		target2.name = "评论";
		target2.view = replyLayout;
		target2.highlight = true;
		target2.highlightRes = R.drawable.dn_user_guide_article_reply_rectangle;
		target2.showTip = true;
		target2.tipRes = R.drawable.dn_user_guide_article_reply_text;
		target2.tipScale = 1.0f;
		target2.tipFlags = 256;
		targets.add(target2);
		steps.add(step);
		GuideStep step2 = new GuideStep();
		step2.name = "帖子详情-悬浮按钮-更多";
		List<GuideTarget> targets2 = new ArrayList<GuideTarget>();
		step2.targets = targets2;
		View rightBtn = rightButton;
		GuideTarget target3 = new GuideTarget();
		target3.name = "更多";
		target3.view = rightBtn;
		target3.highlight = true;
		target3.highlightRes = R.drawable.dn_user_guide_circle;
		target3.showTip = true;
		target3.tipRes = R.drawable.dn_user_guide_article_detail_more_text;
		target3.tipScale = 0.4f;
		target3.tipFlags = 68;
		// Offsets come from measured widths read when the guide is built.
		target3.offset = rightBtn.getMeasuredWidth() / 2;
		targets2.add(target3);
		steps.add(step2);
		GuideStep step3 = new GuideStep();
		step3.name = "帖子详情-返回-右滑";
		List<GuideTarget> targets3 = new ArrayList<GuideTarget>();
		step3.targets = targets3;
		View leftBtn = leftButton;
		GuideTarget target4 = new GuideTarget();
		target4.name = "帖子详情返回";
		target4.view = leftBtn;
		target4.highlight = true;
		target4.highlightRes = R.drawable.dn_user_guide_circle;
		target4.showTip = true;
		target4.tipRes = R.drawable.dn_user_guide_article_detail_back_text;
		target4.tipScale = 0.4f;
		target4.tipFlags = 65;
		target4.offset = leftBtn.getMeasuredWidth();
		targets3.add(target4);
		// The slide tip targets the whole window without a highlight, since it points at a gesture
		// rather than a view.
		View decor = activity.getWindow().getDecorView();
		GuideTarget target5 = new GuideTarget();
		target5.name = "帖子详情右滑";
		target5.view = decor;
		target5.highlight = false;
		target5.highlightRes = R.drawable.dn_user_guide_circle;
		target5.showTip = true;
		target5.tipRes = R.drawable.dn_user_guide_slide;
		target5.tipScale = 0.4f;
		target5.tipFlags = 1024;
		targets3.add(target5);
		steps.add(step3);
		// All steps go to UserGuide in one call, in the order they were added.
		userGuide.show(activity, steps, new ArticleDetailGuideListener(this));
	}
}
