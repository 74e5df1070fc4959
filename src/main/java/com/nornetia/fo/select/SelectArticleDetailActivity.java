/*
 * Shows one article with its paged replies: a list header holds the article body, author, date and
 * counts, a pull-to-refresh list below it holds the replies, and a bottom bar offers praise and
 * reply. When the intent carries a whole article, onCreate binds the header and bottom bar and
 * loads replies at once; otherwise it fetches the article by id first. Each reply page is a
 * GetReplies request built from the shared fields sortOrder and tauserId and a starting floor, and
 * small listener objects that receive this activity take the responses. For favorited articles the
 * back key records or offers to save the reading floor instead of closing at once.
 */
package com.nornetia.fo.select;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.ArticlePraiseListActivity;
import com.nornetia.fo.dynamic.DynamicSendActivity;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.adapter.RawContentAdapter;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.editor.ReplyPopup;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.dynamic.model.BaseArticleCatalog;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.nornetia.fo.dynamic.model.BaseRawContent;
import com.nornetia.fo.dynamic.model.UserSimpleInfo;
import com.nornetia.fo.dynamic.model.db.DBArticleFootpoint;
import com.nornetia.fo.dynamic.timeline.TimelineLinkifier;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.main.BaseWebViewActivity;
import com.nornetia.fo.select.article.CommentAdapter;
import com.nornetia.fo.utils.GuideStep;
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
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ResourceUtils2;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 精选帖子详情界面类
 */
public class SelectArticleDetailActivity extends BaseActionBarActivity {
	private com.nostra13.universalimageloader.core.ImageLoader	imageLoader	= com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	/**
	 * Avatar and content image display settings come from the shared ImageOptions presets.
	 */
	private com.nostra13.universalimageloader.core.DisplayImageOptions avatarOptions = ImageOptions.getUserPhotoOptions();
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = ImageOptions.getDefaultOptions();

	/**
	 * Values of the "operate_type" extra that a child screen started with REQUEST_CODE_DETAIL
	 * returns; onActivityResult removes the reply at the returned position for this one.
	 */
	public static final int OPERATE_DELETE = 201;

	/**
	 * This value and OPERATE_REPLY_DELETE make onActivityResult refetch the reply at the returned
	 * position through loadReplyThread, passing the type on to the callback.
	 */
	public static final int OPERATE_REPLY = 211;
	public static final int OPERATE_REPLY_DELETE = 212;

	/** 该Activity需要startActivityForResult时使用的request_code */
	public static final int REQUEST_CODE_DETAIL = 111;

	/**
	 * Sent as pageSize on each GetReplies request, so one page asks for at most 10 replies.
	 */
	private final static int	PAGE_SIZE	= 10;

	View	footerView;
	PullToRefreshListView	listView;
	CommentAdapter	replyAdapter;

	/**
	 * Null until it arrives in the "article" extra or from loadArticle; most actions check it
	 * first and do nothing while it is null.
	 */
	BaseArticle	article;
	/**
	 * Positions returned by child screens index straight into this list, so it must stay in the
	 * same order as the adapter rows.
	 */
	List<BaseComment>	comments;
	
	private View headerView;
	HeaderHolder headerHolder;

	private View bottomBar;
	private BottomBarHolder	bottomHolder;
	
	/**
	 * Starts from the "article_id" extra, default -1, and is replaced by article.ArticleId when a
	 * whole article is passed; loadArticle and loadCatalogs send nothing unless it is above 0.
	 */
	int		articleId;
	/**
	 * Floor sent as lastId on the first reply request; reloadRepliesForUser sets it back to 0.
	 */
	int		floorNumber						= 0;

	/**
	 * From the "type_code" extra, default -1; updateTitleLabel treats 2 as a serialized article.
	 */
	int typeCode;
	boolean doReply;

	/**
	 * canLoadMore is cleared before each GetReplies request and read through canLoadMore().
	 */
	int		replyOffset						= 0;
	boolean	canLoadMore						= true;
	private boolean loading = false;

	/**
	 * Order value sent to the server, 0 or 1. A reversed request sends sortOrder ^ 1 and leaves
	 * the field unchanged, so with sortOrder 0 it sends order=1 and the field is still 0.
	 */
	int		sortOrder						= 0;

	/**tauserid，默认为0表示所有人，读者模式的实现是在参数中加上tauserid为楼主的id*/
	int		tauserId						= 0;

	/**
	 * Read from the "position" extra, default -1.
	 */
	int		position						= -1;

	/**
	 * Created on each shareArticle call; onActivityResult forwards results to it only once it
	 * exists.
	 */
	private ShareHelper	shareHelper;

	// 指引相关-start
	private int[] guideIcons = new int[]{R.drawable.dn_float_icon_refresh, R.drawable.dn_float_icon_view_asc, R.drawable.dn_float_icon_jump};
	/**
	 * Runs the three-step first-use guide built in showUserGuide.
	 */
	private UserGuide guideHelper = new UserGuide("帖子详情引导");
	// 指引相关-end

	int lastVisiblePosition = 0;
	/**
	 * handleBackPressed uses it to choose which visible reply supplies the reading floor.
	 */
	boolean ascending = true; // 排序（按楼层正向或反向）

	/**
	 * Floor that handleBackPressed records when no visible reply can supply one.
	 */
	int fallbackFloor = 0;

	/**
	 * initViews has to run before any binding, because bindHeader and bindBottomBar use the
	 * holders it creates. The header is also added before setAdapter, which older ListView
	 * versions require.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fo_select_article_detail_layout);

		comments = new ArrayList<BaseComment>();

		articleId 	 = getIntent().getIntExtra("article_id", -1);
		doReply 	 = getIntent().getBooleanExtra("do_reply", false);
		typeCode 	 = getIntent().getIntExtra("type_code", -1);
		floorNumber  = getIntent().getIntExtra("floor_number", 0);

		position	 = getIntent().getIntExtra("position", -1);
		article 	 = (BaseArticle) getIntent().getSerializableExtra("article");

		// A passed article wins over the "article_id" extra, so the later requests use its id.
		if (article != null) {
			articleId = article.ArticleId;
		}

		initViews();

		replyAdapter = new CommentAdapter(activity);
		replyAdapter.setArticle(article);
		replyAdapter.setLandlordMode(true);
		replyAdapter.setListener(new PageChangeListener(this));

		listView.setAdapter(replyAdapter);

		// With an article in hand, replies load from the floor in the extra with isFirstTime set,
		// which shows the progress dialog. Without one, loadArticle fetches it, and nothing is
		// fetched if the id is not positive.
		if (article != null) {
			bindHeader();
			bindBottomBar();
			loadReplies(false, floorNumber, true);
		} else {
			loadArticle();
		}
	}

	/**
	 * Results go first to the share helper and the reply popup, which both start child screens,
	 * and then to this screen's own detail result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (shareHelper != null) {
			shareHelper.onActivityResult(requestCode, resultCode, data);
		}

		if (dynamicDialog != null) {
			dynamicDialog.onActivityResult(requestCode, resultCode, data);
		}

		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DETAIL) {
			if (data != null) {
				int position = data.getIntExtra("position", -1);

				// The position must point at a loaded reply. For example, with 3 replies a
				// returned position of 3 is ignored.
				if (position > -1 && comments != null && comments.size() > position) {
					int operateType = data.getIntExtra("operate_type", -1);

					if (OPERATE_DELETE == operateType) {
						// A deletion is applied locally only, with no request; the adapter is told
						// to redraw the shortened list.
						comments.remove(position);
						replyAdapter.notifyDataSetChanged();
					} else if (OPERATE_REPLY == operateType) {
						loadReplyThread(comments.get(position).ReplyId, position, OPERATE_REPLY);
					} else if (OPERATE_REPLY_DELETE == operateType) {
						loadReplyThread(comments.get(position).ReplyId, position, OPERATE_REPLY_DELETE);
					}
				}
			}
		}
	}
	/**
	 * Paints rightText blue while reader mode is filtering on the article's author, meaning
	 * tauserId equals the author's UserId, and grey with white text otherwise or when no article
	 * is loaded. It reads article.UserInfo without a null check.
	 */
	final void updateActionButton() {
		if (article != null) {
			if (tauserId == article.UserInfo.UserId) {
				rightText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.dn_btn_blue_fill_small_bg_normal_shape));
				rightText.setTextColor(activity.getResources().getColor(R.color.dn_blue_text_color));
			} else {
				rightText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.dn_btn_gray_small_bg_normal_shape));
				rightText.setTextColor(activity.getResources().getColor(R.color.white));
			}
		} else {
			rightText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.dn_btn_gray_small_bg_normal_shape));
			rightText.setTextColor(activity.getResources().getColor(R.color.white));
		}
	}

	/**
	 * Only typeCode 2 turns the title into a dropdown with a down arrow and a click handler;
	 * showCatalogPopup later swaps in an up arrow.
	 */
	final void updateTitleLabel() {
		if (typeCode == 2) {
			titleView.setText(activity.getString(R.string.dn_serialize_article_label));

			Drawable arrow = activity.getResources().getDrawable(R.drawable.dn_icon_arrow_down_white);
			titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);

			titleView.setOnClickListener(new TitleClickListener(this));
		} else {
			titleView.setText(activity.getString(R.string.dn_theme_article_label));
		}
	}

	/**
	 * Holds the most recent popup from showJumpFloorPopup.
	 */
	PopupWindow	jumpFloorPopup;

	/**
	 * The title, right button and left button come from the base action bar and may be absent,
	 * hence the checks. The title text depends on whether an article was already passed.
	 */
	private void initViews() {
		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			if (article != null) {
				titleView.setText(article.CategoryName + "精选");
			} else {
				titleView.setText("主题帖");
			}
		}

		if (rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.fo_share));
			rightButton.setOnClickListener(new RefreshClickListener(this));
		}

		if (rightText != null) {
		}

		if (leftButton != null) {
			leftButton.setOnClickListener(new ButtonClickListener(this));
		}

		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
		// Mode BOTH lets a pull at either the top or the bottom reach PullRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(new EmptyItemClickListener(this));
		listView.setOnScrollListener(new ListScrollListener(this));
		listView.setOnRefreshListener(new PullRefreshListener(this));

		bottomBar = findViewById(R.id.dynamic_action_bottom_ll);
		initBottomBar();

		// header的view获取
		LayoutInflater	inflater	= LayoutInflater.from(activity);

		// Inflated without a parent, so the layout params on the header's XML root are not
		// applied.
		headerView = inflater.inflate(R.layout.fo_select_article_detail_header_layout, null);// 帖子内容部分
		initHeaderHolder();


		// listview加入header
		listView.getRefreshableView().addHeaderView(headerView);

		footerView		= inflater.inflate(R.layout.global_list_footer_layout, null);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	/**
	 * Asks for the 5 newest likers starting from lastId 0; for article 42 the query is
	 * "?articleId=42&pageSize=5&lastId=0". PraiseListResponseListener receives the list.
	 */
	public void loadLikers() {
		// 获取最近点赞的人名单
		String apiUrl = SignedUrlBuilder.identity(activity, "/api/Articles/ArticleLikes");
		StringBuilder url = new StringBuilder(apiUrl);
		url.append("?articleId=");
		url.append(articleId);
		url.append("&pageSize=5&lastId=0");
		Type type = new ArticlePraiseListType(this).getType();
		HttpClientApi.getApi(activity, url.toString(), null, type, new PraiseListResponseListener(this), null, null);
	}

	/**
	 * Caches the bottom bar's views once, in initBottomBar, so that binding, the praise animation
	 * and the guide can reach them.
	 */
	private class BottomBarHolder {
		public LinearLayout replyActionLayout;
		public ImageView	praiseIcon;
		public EditText		replyEdit;
		public TextView		replyText;
		public LinearLayout	container;

		public BottomBarHolder(View view) {
			replyActionLayout = (LinearLayout) view.findViewById(R.id.reply_action_ll);
			praiseIcon = (ImageView) view.findViewById(R.id.praise_action_iv);
			replyEdit = (EditText) view.findViewById(R.id.reply_content_et);
			replyText = (TextView) view.findViewById(R.id.reply_action_tv);
		}
	}

	private void initBottomBar() {
		bottomHolder = new BottomBarHolder(bottomBar);
	}

	/**
	 * Caches the header's views once, in initHeaderHolder; bindHeader fills them.
	 */
	public class HeaderHolder {
		public TextView		userNameView;
		public TextView		timeView;
		public TextView		titleView;

		public LinearLayout	contentRootLayout;
		public RelativeLayout userInfoLayout;
		public ListView		contentListView;

		public TextView replyCountView;
		public TextView	praiseCountView;

		public HeaderHolder(View view) {
			userNameView = (TextView) view.findViewById(R.id.user_name_tv);
			timeView = (TextView) view.findViewById(R.id.time_tv);
			titleView = (TextView) view.findViewById(R.id.title_tv);

			contentRootLayout = (LinearLayout) view.findViewById(R.id.content_root_ll);
			userInfoLayout = (RelativeLayout) view.findViewById(R.id.simple_userinfo_rl);
			contentListView	= (ListView) view.findViewById(R.id.content_lv);

			replyCountView = (TextView) view.findViewById(R.id.section_reply_count_tv);
			praiseCountView = (TextView) view.findViewById(R.id.section_praise_count_tv);
		}
	}

	private void initHeaderHolder() {
		headerHolder = new HeaderHolder(headerView);
	}

	/**
	 * The bar is shown only when there is an article. The praise icon reflects IsLike, and fresh
	 * listeners replace any earlier ones on each bind.
	 */
	final void bindBottomBar() {
		if (article != null) {
			bottomBar.setVisibility(View.VISIBLE);

			if (article.IsLike) {
				bottomHolder.praiseIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.fo_icon_good_big_active));
			} else {
				bottomHolder.praiseIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.fo_icon_good_big));
			}

			bottomHolder.praiseIcon.setOnClickListener(new ActionClickListener(ActionClickListener.OP_PRAISE));
			bottomHolder.replyEdit.setOnClickListener(new ActionClickListener(ActionClickListener.OP_REPLY));
		} else {
			bottomBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the header from article and hides the whole header when there is none. Called in
	 * onCreate when the article came with the intent.
	 */
	final void bindHeader() {
		if (article != null) {

			headerView.setVisibility(View.VISIBLE);
			headerHolder.userNameView.setOnClickListener(new ActionClickListener(ActionClickListener.OP_VIEW_USER));


			// 点赞/回复数
			headerHolder.replyCountView.setText(article.ReplyCount + "");// 回复数
			headerHolder.praiseCountView.setText(article.LikeCount+ "");

			// A null or blank title hides the title row; a non-blank one becomes long-pressable to
			// copy.
			if (article.Title == null || "".equals(article.Title.trim())) {
				headerHolder.titleView.setVisibility(View.GONE);
			} else {
				headerHolder.titleView.setVisibility(View.VISIBLE);
				headerHolder.titleView.setText(article.Title);
				headerHolder.titleView.setOnLongClickListener(new TextLongClickListener());
			}
			// The body is a list of raw content items in a nested ListView. Images are capped at
			// the screen width less 10dp on each side; on a 1080px screen at density 3 that is
			// 1080 - 60 = 1020px.
			RawContentAdapter adapter = new RawContentAdapter(activity, article.RawContents);
			adapter.setMaxImageWidth(DisplayUtils.getScreenWidth(activity) - ResourceUtils2.dpToPx(activity, 10.0F) * 2);// 两侧各留10dp
			headerHolder.contentListView.setAdapter(adapter);
			headerHolder.contentListView.setOnItemClickListener(new ContentItemClickListener());
			// A serialized article (type 2) loads its catalog quietly; the title then opens it.
			if (article.ArticleTypeCode == 2) {
				loadCatalogs(false, true);
			}

			// 用户信息
			UserSimpleInfo userInfo = article.UserInfo;
			if (userInfo != null) {
				headerHolder.userNameView.setText(userInfo.UserName);
			}

			headerHolder.timeView.setVisibility(View.VISIBLE);
			// CreateDate is passed through DateUtils2.formatShortIsoDate before it is shown.
			String dateTime = DateUtils2.formatShortIsoDate(article.CreateDate, true);
			headerHolder.timeView.setText(dateTime);
			// The guide shows until it has been gone through once; UserGuide retries until the bars are laid out.
			if (!prefs.getBoolean("user_guide_article_detail", false)) {
				showUserGuide();
			}

		} else {
			headerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Toggles reader mode: if replies are already filtered to the author, it goes back to 0
	 * (everyone); otherwise it filters to the author's id. Either way it reloads from floor 0.
	 */
	private void openAuthorPage() {
		if (tauserId == article.UserInfo.UserId) {
			reloadRepliesForUser(0);
		} else {
			reloadRepliesForUser(article.UserInfo.UserId);
		}
	}

	/**
	 * Kept in a field so that onActivityResult can forward results to the open reply popup.
	 */
	private ReplyPopup dynamicDialog;
	/**
	 * 显示单个详情的评论框
	 */
	final void showReplyPopup() {
		if (article != null) {
			if (!LoginUtils.isLogin(activity)) {
				promptLogin();
				return;
			}

			dynamicDialog = new ReplyPopup(activity);
			dynamicDialog.showReplyDialog(1, article.ArticleId, -1, -1, article.UserInfo.UserName, false, new CommentAddedListener(this));
		}
	}

	/**
	 * Hands the whole article to DynamicSendActivity as the "article" extra.
	 */
	private void openRepostEditor() {
		if (article != null) {
			new BuilderIntent(activity, DynamicSendActivity.class)
			.put("article", article)
			.start();
		}
	}

	/**
	 * Sends the like request for this article; LikeStatusListener receives the result.
	 */
	private void favoriteArticle() {
		if (article != null) {
			new ArticleNavigator().likeArticle(activity, article.ArticleId, 1, new LikeStatusListener(this));
		}
	}

	/**
	 * A single listener class serves every header and bottom-bar action, choosing its behaviour
	 * from actionType. actionParam carries the URL for OP_IMAGE and OP_LINK and is unset for the
	 * others.
	 */
	class ActionClickListener implements View.OnClickListener{

		public static final int OP_VIEW_ORIGINAL = 5;
		public static final int OP_VIEW_USER = 6;
		public static final int OP_FRIEND = 7;
		public static final int OP_IMAGE = 8;

		public static final int OP_ORIGINAL_DETAIL = 10;
		public static final int OP_LINK = 11;

		public static final int OP_PRAISE = 12;
		public static final int OP_REPLY = 13;
		public static final int OP_REFRESH = 14;
		public static final int OP_PRAISE_LIST = 15;

		private int actionType;
		private String actionParam;
		public ActionClickListener(int actionType) {
			this.actionType = actionType;
		}
		public ActionClickListener(int actionType, String actionParam) {
			this.actionType = actionType;
			this.actionParam = actionParam;
		}
		@Override
		public void onClick(View v) {
			switch (actionType) {
				case OP_REPLY:
					showReplyPopup();
					break;
	
				case OP_REFRESH:
					// OP_REFRESH does not refetch anything; it toggles the author filter through
					// openAuthorPage.
					openAuthorPage();
					break;
	
				case OP_PRAISE:
					// 动画效果
					playPraiseAnimation();
					favoriteArticle();
					break;
	
				case OP_PRAISE_LIST:
					// The praise list screen is labelled with the title, or with Summary when the
					// title is null or blank. This case reads article without a null check.
					String articleShow = "";
					if (article.Title != null && !article.Title.trim().equals("")){
						articleShow = article.Title;
					} else {
						articleShow = article.Summary;
					}
	
					new BuilderIntent(activity, ArticlePraiseListActivity.class)
					.put("article_id", article.ArticleId)
					.put("article_show", articleShow)
					.put("like_count", article.LikeCount)
					.start();
					break;
	
				case OP_VIEW_ORIGINAL:
					// Only the original's id is passed, so the new detail screen fetches that
					// article through loadArticle.
					if (article != null && article.OriginalArticleModel != null) {
						new BuilderIntent(activity, SelectArticleDetailActivity.class)
						.put("article_id", article.OriginalArticleModel.ArticleId)
						.start();
					}
					break;
	
				case OP_VIEW_USER:
					if (article != null && article.UserInfo != null) {
						new BuilderIntent(activity, FoPersonalDynamicActivity.class)
						.put("user_id", article.UserInfo.UserId)
						.put("user_name", article.UserInfo.UserName)
						.start();
					}
					break;
	
				case OP_FRIEND:
					if (article != null) {
						// A FriendStatus above 0 counts as already following, so the tap
						// unfollows; 0 or below follows.
						if (article.FriendStatus > 0) {
							unfollowAuthor(article);
						} else {
							followAuthor(article);
						}
					}
					break;
	
				case OP_IMAGE:
					// The viewer gets a one-item list holding just the tapped URL, plus layout
					// params that ImageViewerHelper derives from the tapped view.
					ArrayList<String> imgUrls = new ArrayList<String>();
					imgUrls.add(actionParam);
	
					Bundle[] params = new ImageViewerHelper().getImageParams(activity, v, actionParam, 3);
					Intent intent = new BuilderIntent(activity, FoZoomedImageActivity2.class)
					.putStringArrayListExtra("img_urls", imgUrls)
					.putExtra("image_params", params);
	
					activity.startActivity(intent);
					break;
	
				case OP_ORIGINAL_DETAIL:
					// Opens the original only while TimelineLinkifier.hasLinks() returns false.
					if (article != null && article.OriginalArticleModel != null && !TimelineLinkifier.hasLinks()) {
						new BuilderIntent(activity, SelectArticleDetailActivity.class)
						.put("article_id", article.OriginalArticleModel.ArticleId)
						.start();
					}
					break;
	
				case OP_LINK:
					// 点击链接
					new BuilderIntent(activity, BaseWebViewActivity.class)
					.put("web_url", actionParam)
					.put("web_name", "链接查看")
					.start();
					break;

				default:
					break;
			}
		}
	}

	/**
	 * A tap on a picture of the body opens it as OP_IMAGE does, a tap on a link as OP_LINK does.
	 */
	class ContentItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Pic is checked before Link, so an item with both opens the image, and an item with
			// neither ignores the tap.
			BaseRawContent content = (BaseRawContent) parent.getItemAtPosition(position);
			if (content.Pic != null) {
				new ActionClickListener(ActionClickListener.OP_IMAGE, content.Pic.Url).onClick(view);
			} else if (content.Link != null) {
				new ActionClickListener(ActionClickListener.OP_LINK, content.Link.Url).onClick(view);
			}
		}
	}

	/**
	 * Returns false whether or not the copy menu appears, so the long press is not reported as
	 * consumed. Errors from the copy menu are printed and swallowed.
	 */
	class TextLongClickListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View view) {
			if (view instanceof TextView) {
				try {
					// 长按复制文本
					ClipboardUtils.showCopyMenu((TextView) view);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return false;
		}
	}

	/**
	 * Follow and unfollow send nothing when the article or its author info is null. The listener
	 * also receives the article object.
	 */
	private void followAuthor(final BaseArticle article) {
		if (article != null && article.UserInfo != null) {
			new ArticleNavigator().followUser(activity, article.UserInfo.UserId, new FriendAddListener(this, article));
		}
	}

	private void unfollowAuthor(final BaseArticle article) {
		if (article != null && article.UserInfo != null) {
			new ArticleNavigator().unfollowUser(activity, article.UserInfo.UserId, new FriendRemoveListener(this, article));
		}
	}

	/**
	 * Passes the list position and the article to the delete request; DeleteArticleListener
	 * receives the result.
	 */
	final void deleteReply(final int position, final BaseArticle article) {
		new ArticleNavigator().deleteArticle(activity, position, article, new DeleteArticleListener(this));
	}


	/**
	 * Reply praise and its cancellation are sent as add and cancel favorite calls on the reply id,
	 * with separate listeners for each result.
	 */
	final void praiseReply(final int replyId) {
		new ArticleNavigator().addFavorite(activity, replyId, null, new FavoriteAddListener(this));
	}

	final void cancelPraiseReply(final int replyId) {
		new ArticleNavigator().cancelFavorite(activity, replyId, null, new FavoriteRemoveListener(this));
	}

	final void promptLogin() {
		LoginUtils.login(activity, null);
	}

	/**
	 * Fetches the article by id, for example ".../api/Articles/Article/42". A missing extra leaves
	 * the id at -1, and then no request is made. ArticleDetailListener receives the response.
	 */
	private void loadArticle() {
		if (articleId > 0) {
			String apiUrl = SignedUrlBuilder.identity(activity, "/api/Articles/Article");
			StringBuilder urlbuilder = new StringBuilder(apiUrl);
			urlbuilder.append("/");
			urlbuilder.append(articleId);

			String url = urlbuilder.toString();

			if (progressDialog != null) {
				progressDialog.show();
			}

			Type type = new ArticleDetailTypeToken(this).getType();
			HttpClientApi.getApi(activity, url, null, type, new ArticleDetailListener(this), null, progressDialog);
		}
	}

	// ----------- Praise animation start ----------- //

	/**
	 * 播放点赞动画
	 */
	private void playPraiseAnimation() {
		com.nineoldandroids.animation.PropertyValuesHolder scaleXUp_1 = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleX", 0.8F, 1.2F);
		com.nineoldandroids.animation.PropertyValuesHolder scaleYUp_1 = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleY", 0.8F, 1.2F);

		com.nineoldandroids.animation.PropertyValuesHolder scaleXUp_2 = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleX", 1.2F, 1.0F);
		com.nineoldandroids.animation.PropertyValuesHolder scaleYUp_2 = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleY", 1.2F, 1.0F);

		com.nineoldandroids.animation.ObjectAnimator passAnimator_1 = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(bottomHolder.praiseIcon, scaleXUp_1, scaleYUp_1).setDuration(400L);
		com.nineoldandroids.animation.ObjectAnimator passAnimator_2 = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(bottomHolder.praiseIcon, scaleXUp_2, scaleYUp_2).setDuration(200L);

		com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
		animatorSet.play(passAnimator_1).before(passAnimator_2);
		animatorSet.start();
	}

	// ----------- Praise animation end ----------- //

	// ----------- Share methods start ----------- //

	final void shareArticle() {
		if (article != null) {
			// 首先，取第一张图片
			String imageUrl = null;

			if (article.RawContents != null) {
				for (BaseRawContent content : article.RawContents) {
					if (content.ResourceType == 1 && content.Pic != null) {
						imageUrl = content.Pic.Url;

						break;
					}
				}
			}

			String title = article.Title;

			if (title == null || "".equals(title.trim())) {
				title = activity.getString(R.string.dn_team_info_share_default_content);
			}

			shareHelper = ShareHelper.create(article.ArticleId, title, null, null, imageUrl, article.ShareLink, activity, 1);
			shareHelper.setCallback(new ArticleMenuListener(this));
			int userId = prefs.getInt(LoginUtils.KEY_USER_ID);
			// The collect entry shows only when the article has author info and the author is not
			// the logged-in user id from prefs. IsFavorite sets its current state.
			boolean showDelete = article.UserInfo != null ? (article.UserInfo.UserId != userId) : false;
			shareHelper.setShowCollect(showDelete);
			shareHelper.setCollected(article.IsFavorite);
			shareHelper.showPopup(false);
		}
	}

	// ----------- Share methods end ----------- //

	// ----------- Delete methods start ----------- //

	final void confirmDeleteArticle() {
		com.common.ui.dialog.ConfirmDialog	confirmDialog = new com.common.ui.dialog.ConfirmDialog(activity);
		confirmDialog.setTitle("");
		confirmDialog.setMessage("确认删除该帖子？");
		confirmDialog.setConfirmText("确认");
		confirmDialog.setCancelText("取消");
		confirmDialog.setOnButtonClickListener(new ArticleActionListener(this));
		confirmDialog.show();
	}

	// ----------- Delete methods end ----------- //
	final boolean canLoadMore() {
		return canLoadMore;
	}

	/**
	 * The same request with refresh set to false.
	 */
	final void loadReplies(boolean reverseOrder, int floorNumber, boolean isFirstTime) {
		loadReplies(reverseOrder, floorNumber, isFirstTime, false);
	}

	/**
	 * A negative floor is clamped to 0. For example, article 42, sortOrder 0, reverseOrder true,
	 * floor 20 and tauserId 0 give "?articleId=42&order=1&pageSize=10&lastId=20&tauserid=0".
	 */
	final void loadReplies(boolean reverseOrder, int floorNumber, boolean isFirstTime, boolean refresh) {
        if (isFirstTime) {
            progressDialog.show();
        }

        int newOrder = sortOrder;
        if (reverseOrder) {
        	newOrder = sortOrder ^ 1;
        }

        int floor = floorNumber;
        if (floor < 0) {
        	floor = 0;
        }

        String apiUrl = SignedUrlBuilder.identity(activity, "/api/Articles/GetReplies");
        StringBuilder urlbuilder = new StringBuilder(apiUrl);
        urlbuilder.append("?articleId=");
        urlbuilder.append(articleId);
        urlbuilder.append("&order=");
        urlbuilder.append(newOrder);
        urlbuilder.append("&pageSize=");
        urlbuilder.append(PAGE_SIZE);
        urlbuilder.append("&lastId=");
        urlbuilder.append(floor);
        urlbuilder.append("&tauserid=");
        urlbuilder.append(tauserId);

        String url = urlbuilder.toString();
        // Cleared before sending, so canLoadMore() returns false from here until the field is set
        // again.
        canLoadMore = false;
        Type type = new CommentListTypeToken(this).getType();
        // The callback gets refresh, the clamped floor, the reverse flag and isFirstTime so it can
        // tell which kind of load it is finishing. Errors go to EmptyErrorListener.
        HttpClientApi.getApi(activity, url, null, type, new CommentListListener(this, refresh, floor, reverseOrder, isFirstTime), new EmptyErrorListener(this), progressDialog);
	}

	/**
	 * 加载单个回复
	 * @param replyId
	 * @param updatePosition
	 * @param replyType
	 */
	private void loadReplyThread(int replyId, int updatePosition, int replyType) {
        String apiUrl = SignedUrlBuilder.identity(activity, "/api/Articles/GetReplies");
        StringBuilder urlbuilder = new StringBuilder(apiUrl);
        urlbuilder.append("?pageSize=2");
        urlbuilder.append("&replyId=").append(replyId);
        urlbuilder.append("&lastId=0");
        String url = urlbuilder.toString();
        Type type = new CommentPageTypeToken(this).getType();
        HttpClientApi.getApi(activity, url, null, type, new ReplyUpdateCallback(this, updatePosition, replyType), null, null);
	}

	/**
	 * 0 means all users, and any other id limits replies to that user. The filter change resets
	 * the start floor to 0 and reloads with the progress dialog.
	 */
	public void reloadRepliesForUser(int tauserId) {
		this.tauserId = tauserId;
		floorNumber = 0;
        loadReplies(false, floorNumber, true);
	}

	/**
	 * Floor saving applies only when the article is favorited and at least one reply is loaded;
	 * every other case finishes at once. The two branches that save a floor do not call finish
	 * themselves.
	 */
	final void handleBackPressed() {
        if (article != null && article.IsFavorite) {

        	if (comments.size() > 0) {
        		ToastUtils.show(currentPageName, "lastVisiblePosition:" + lastVisiblePosition);
        		int floorNumber = 0;
        		// In ascending order 2 more are subtracted. For example, lastVisiblePosition 10
        		// gives index 8, then 6, and reads comments[6].FloorNumber. In descending order
        		// the same 10 reads comments[7].
        		int index = lastVisiblePosition - 2;// 第0个是header
        		boolean willCacheFloor = false;

        		// With lastVisiblePosition at 2 or less, index is 0 or below, no reply is read,
        		// and fallbackFloor is recorded.
        		if (index > 0) {
	        		if (ascending) {
	        			index -= 2;
	        			if (index >= 0 && index < comments.size()) {
	        				floorNumber = comments.get(index).FloorNumber;
	        				willCacheFloor = true;
	        			}
	        		} else {
	        			if (index - 1 < comments.size()) {
	        				floorNumber = comments.get(index - 1).FloorNumber;
	        				willCacheFloor = true;
	        			}
	        		}
        		}
        		// When no visible floor was found, fallbackFloor is written straight away. When
        		// one was found, the user is asked whether to update the saved floor, and
        		// DialogActionCallback receives that floor.
        		if (!willCacheFloor) {
        			floorNumber = fallbackFloor;
        			recordFootpoint(floorNumber);
    			} else {
    				com.common.ui.dialog.ConfirmDialog	confirmDialog = new com.common.ui.dialog.ConfirmDialog(activity);
    				confirmDialog.setMessage("本次阅读到" + floorNumber + "楼，是否更新收藏楼层？");
    				confirmDialog.setConfirmText("确定");
    				confirmDialog.setCancelText("取消");
    				confirmDialog.setOnButtonClickListener(new DialogActionCallback(this, floorNumber));
    				confirmDialog.show();
    			}
        	} else {
				activity.finish();
			}
        } else {
			activity.finish();
		}


	}

    /**
     * Builds a footpoint from the article id, the article's last floor, the chosen floor and the
     * current sortOrder, and hands it to ArticleCacheTask with ActivityFinishListener. It reads
     * article without a null check, so callers must have one loaded.
     */
    final void recordFootpoint(int floorNumber) {
        DBArticleFootpoint footpoint = new DBArticleFootpoint(articleId, article.LastFloorNumber, floorNumber, sortOrder);
        ArticleCacheTask task = new ArticleCacheTask(activity, 5, new ActivityFinishListener(this));
        task.execute(footpoint);
    }

	// ----------- keyevent start ----------- //

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;

		// 监听back键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 handleBackPressed();
		} else {
			result = super.onKeyUp(keyCode, event);
		}

		return result;
	}

	// ----------- keyevent end ----------- //

	private void showJumpFloorPopup() {
		View view = LayoutInflater.from(activity).inflate(R.layout.dn_jump_floor_layout, null);

		final EditText floorEdit = (EditText) view.findViewById(R.id.floor_number_et);

		TextView jumpAction = (TextView) view.findViewById(R.id.jump_floor_action_tv);
		jumpAction.setOnClickListener(new FloorJumpClickListener(this, floorEdit));

		// The popup is focusable so its EditText can take input. The soft input flags keep the
		// keyboard open and resize the window around it.
		jumpFloorPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		jumpFloorPopup.setOutsideTouchable(true);
		jumpFloorPopup.setAnimationStyle(R.style.BottomPopupAnimation);
		// Setting a background is what lets setOutsideTouchable dismiss the popup on older
		// platform versions.
		jumpFloorPopup.setBackgroundDrawable(new BitmapDrawable());
		jumpFloorPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		View parent = activity.getWindow().getDecorView();
		if (parent != null) {
			jumpFloorPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		}
	}


	// ----------- 精选帖子的逻辑 start ----------- //
	final void showCatalog() {
		if (catalogs.size() == 0) {
			loadCatalogs(true, false);
		} else {
			showCatalogPopup();
		}
	}

	/**
	 * Requests ".../api/Articles/ArticleCatalogs/{id}" only when the id is positive.
	 * CatalogLoadCallback gets both flags, and errors go to ErrorIgnoreCallback.
	 */
	private void loadCatalogs(boolean needRefresh, boolean isFirstTime) {
        if (articleId > 0) {
        	String apiUrl = SignedUrlBuilder.identity(activity, "/api/Articles/ArticleCatalogs");
        	StringBuilder urlbuilder = new StringBuilder(apiUrl);
        	urlbuilder.append("/");
        	urlbuilder.append(articleId);

        	String url = urlbuilder.toString();

        	Type type = new CatalogListTypeToken(this).getType();
        	HttpClientApi.getApi(activity, url, null, type, new CatalogLoadCallback(this, isFirstTime, needRefresh), new ErrorIgnoreCallback(this), progressDialog);
        }
	}

	/**
	 * The popup is the screen width less 20dp on each side and is offset 20dp to the right under
	 * the action bar, so it sits centered. Its height is capped 100dp below the space under the
	 * status bar and action bar.
	 */
	final void showCatalogPopup() {
		View view = LayoutInflater.from(activity).inflate(R.layout.dn_article_catalog_list_popup, null);
		ListView list = (ListView) view.findViewById(R.id.list);
		list.setAdapter(new CatalogAdapter());

		PopupWindow selectPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		int screenHeight = DisplayUtils.getScreenHeight(activity);
		int statusHeight = DisplayUtils.getStatusBarHeight(activity);
		int topBarHeight = activity.getResources().getDimensionPixelSize(R.dimen.custom_actionbar_height);
		// For example, a 1920px screen with a 75px status bar and a 144px action bar gives 1701.
		// At density 3 the cap is 1701 - 300 = 1401, so content measured at 1600 is cut to 1401,
		// while content at 900 keeps its wrapped height.
		int targetMaxHeight = screenHeight - statusHeight - topBarHeight;
		int width = DisplayUtils.getScreenWidth(activity);

		int margin = ResourceUtils2.dpToPx(activity, 20.0F);
		int subMargin = ResourceUtils2.dpToPx(activity, 100.0F);

		selectPopup.setWidth(width - margin * 2);

		selectPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int realHeight = selectPopup.getContentView().getMeasuredHeight();

		if (realHeight > targetMaxHeight - subMargin) {
			selectPopup.setHeight(targetMaxHeight - subMargin);
		}

		selectPopup.setBackgroundDrawable(new BitmapDrawable());
		selectPopup.setOutsideTouchable(true);
		selectPopup.setFocusable(true);
		selectPopup.setAnimationStyle(R.style.TopPopupAnimation);

		selectPopup.showAsDropDown(actionBarLayout, margin, 0);

		selectPopup.setOnDismissListener(new PopupDismissListener(this));

		Drawable arrow = activity.getResources().getDrawable(R.drawable.dn_icon_arrow_up_white);
		titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);

		// The item listener receives the popup along with this activity.
		list.setOnItemClickListener(new CatalogItemClickListener(this, selectPopup));
	}


	// ----------- 指引相关begin-------------
	private void showUserGuide() {
		List<GuideStep> steps = new ArrayList<GuideStep>();
		
		// 第一步，点赞-评论
		GuideStep step1 = new GuideStep();
		step1.name = "帖子详情-点赞-评论";
		List<GuideStep.GuideTarget> targets1 = new ArrayList<GuideStep.GuideTarget>();
		step1.targets = targets1;

		ImageView target1 = bottomHolder.praiseIcon;
		GuideStep.GuideTarget gt1 = new GuideStep.GuideTarget();
		gt1.name = "点赞";
		gt1.view = target1;
		gt1.highlight = true;
		gt1.highlightRes = R.drawable.dn_user_guide_circle;
		gt1.showTip = true;
		gt1.tipRes = R.drawable.dn_user_guide_article_like_text;
		gt1.tipScale = 1.0f;
		gt1.tipFlags = 256;
		gt1.offset = 18;
		targets1.add(gt1);

		LinearLayout target2 = bottomHolder.replyActionLayout;
		GuideStep.GuideTarget gt2 = new GuideStep.GuideTarget();
		gt2.name = "评论";
		gt2.view = target2;
		gt2.highlight = true;
		gt2.highlightRes = R.drawable.dn_user_guide_article_reply_rectangle;
		gt2.showTip = true;
		gt2.tipRes = R.drawable.dn_user_guide_article_reply_text;
		gt2.tipScale = 1.0f;
		gt2.tipFlags = 256;
		targets1.add(gt2);

		steps.add(step1);
		// 第二步
		GuideStep step2 = new GuideStep();
		step2.name = "帖子详情-悬浮按钮-更多";
		List<GuideStep.GuideTarget> targets2 = new ArrayList<GuideStep.GuideTarget>();
		step2.targets = targets2;

		View target3 = rightButton;
		GuideStep.GuideTarget gt3 = new GuideStep.GuideTarget();
		gt3.name = "更多";
		gt3.view = target3;
		gt3.highlight = true;
		gt3.highlightRes = R.drawable.dn_user_guide_circle;
		gt3.showTip = true;
		gt3.tipRes = R.drawable.dn_user_guide_article_detail_more_text;
		gt3.tipScale = 0.4f;
		gt3.tipFlags = 68;
		gt3.offset = target3.getMeasuredWidth() / 2;
		targets2.add(gt3);

		steps.add(step2);
		// 第三步
		GuideStep step3 = new GuideStep();
		step3.name = "帖子详情-返回-右滑";
		List<GuideStep.GuideTarget> targets3 = new ArrayList<GuideStep.GuideTarget>();
		step3.targets = targets3;

		View target4 = leftButton;
		GuideStep.GuideTarget gt4 = new GuideStep.GuideTarget();
		gt4.name = "帖子详情返回";
		gt4.view = target4;
		gt4.highlight = true;
		gt4.highlightRes = R.drawable.dn_user_guide_circle;
		gt4.showTip = true;
		gt4.tipRes = R.drawable.dn_user_guide_article_detail_back_text;
		gt4.tipScale = 0.4f;
		gt4.tipFlags = 65;
		gt4.offset = target4.getMeasuredWidth();
		targets3.add(gt4);

		View target5 = activity.getWindow().getDecorView();
		GuideStep.GuideTarget gt5 = new GuideStep.GuideTarget();
		gt5.name = "帖子详情右滑";
		gt5.view = target5;
		gt5.highlight = false;
		gt5.highlightRes = R.drawable.dn_user_guide_circle;
		gt5.showTip = true;
		gt5.tipRes = R.drawable.dn_user_guide_slide;
		gt5.tipScale = 0.4f;
		gt5.tipFlags = 1024;
		targets3.add(gt5);

		steps.add(step3);

		guideHelper.show(activity, steps, new UserGuideCallback(this));
	}

	// ----------- 精选帖子的逻辑 end ----------- //

	// 目录导航用
	List<BaseArticleCatalog> catalogs = new ArrayList<BaseArticleCatalog>();

	/**
	 * Reads the catalogs field directly on every call, so changes show after notifyDataSetChanged
	 * or a new popup. showCatalog uses that field's emptiness to decide whether to fetch. Item ids
	 * are list positions.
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
			View view = null;
			CatalogViewHolder holder = null;

			if (view == null) {
				view = LayoutInflater.from(activity).inflate(R.layout.dn_article_catalog_list_item, null);
				holder = new CatalogViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (CatalogViewHolder) view.getTag();
			}

			BaseArticleCatalog catalog = catalogs.get(position);
			// A null catalog entry leaves its row without text.
			if (catalog != null) {
				holder.titleView.setText(catalog.CatalogName);
			}

			return view;
		}
	}

	/**
	 * Holds the one title TextView of a catalog row and is stored as the row's tag.
	 */
	class CatalogViewHolder {
		public TextView	titleView;
		public CatalogViewHolder(View view) {
			titleView = (TextView) view.findViewById(R.id.item_1_tv); 
		}
	}

}
