/*
 * Shows the user's own page: a logged-out prompt or a profile header, a sign-in button, the bound
 * game character, a game download-or-open entry, server-driven tool menus and links to other
 * screens. The display methods refreshViews, updateGameEntry and refreshToolMenus read cached
 * UserInfo, ShowGameModel and BaseToolMenu data. The load methods and signIn send signed HTTP
 * requests whose handler objects are given this fragment, which is why those display and guide
 * methods are package-visible rather than private. Views are looked up once in initViews, which
 * must run before any display method. A login-status broadcast receiver lives from onCreate to
 * onDestroy.
 */
package com.nornetia.fo.profile;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.FavoriteArticleActivity;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.FriendListActivity;
import com.nornetia.fo.dynamic.editor.DynamicUserBinder;
import com.nornetia.fo.main.BaseViewActionBar;
import com.nornetia.fo.main.BaseWebViewActivity;
import com.nornetia.fo.profile.gamelist.ToolMenuAdapter;
import com.nornetia.fo.profile.model.BaseToolMenu;
import com.nornetia.fo.profile.model.ShowGameModel;
import com.nornetia.fo.utils.GuideStep;
import com.nornetia.fo.utils.ImageOptions;
import com.nornetia.fo.utils.UserGuide;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.main.MyApplication;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.PushUtils;
import com.quararex.dna.utils.ToastUtils;
import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ProfileFragment extends BaseViewActionBar
		implements View.OnClickListener, Refreshable {

	private TextView scoreText;

	private FrameLayout avatarLayout;

	private ListView menuListView;

	private ToolMenuAdapter menuAdapter;

	private View hasLoginLayout;

	PullToRefreshScrollView pullRefreshScrollView;

	private TextView nicknameText;

	private TextView levelText;

	private ImageView avatarImage;

	private Button loginButton;

	/**
	 * Last avatar URL given to the image loader. refreshViews reloads the avatar only when
	 * UserInfo.HeadImage differs from it; the field starts null, so the first non-null image
	 * always loads.
	 */
	private String headImageUrl;

	private ImageView gameIcon;

	private TextView gameLaunchText;

	private TextView gameNameText;

	/**
	 * Plays the same role as headImageUrl, but for the character icon.
	 */
	private String jobImageUrl;

	private ImageView characterIcon;

	private TextView characterLevelText;

	private TextView characterNameText;

	private View noLoginLayout;

	private Button signButton;

	private boolean visibleFlag = false;

	/**
	 * Set in onViewCreated. setUserVisibleHint can arrive before the view exists, and the guides
	 * point at loginButton and characterRow, which stay null until initViews runs.
	 */
	private boolean viewCreated = false;

	private View rootView;

	/**
	 * gamePackage and gameUrl are copied from the cached ShowGameModel in updateGameEntry. When no
	 * model is cached they keep their previous values, which may still be null.
	 */
	private String gamePackage;

	private String gameUrl;

	ShowGameModel showGame;

	/**
	 * Last user read from cache by refreshViews or by the home-page click; the character-row click
	 * checks it for null.
	 */
	UserInfo userInfo;

	private Refreshable listener;

	private View characterRow;
	
	private View accountRow;
	public static ProfileFragment newInstance(int index) {
		ProfileFragment f = new ProfileFragment();
		return f;
	}

	public void setListener(Refreshable listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter(
				"com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED");
		// Paired with the unregister in onDestroy, so the receiver stays registered for the
		// fragment's whole lifetime and not only while its view exists.
		activity.registerReceiver(loginStatusReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.unregisterReceiver(loginStatusReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fo_profile_main_layout, null);
		// initViews must come first, because refreshViews, updateGameEntry and applyShopVisibility
		// all write into views that initViews looks up; calling them earlier would dereference
		// null fields.
		initViews();
		refreshViews();
		// 商城和游戏栏 是否可见
		applyShopVisibility();
		if (LoginUtils.isLoggedIn(activity)) {
			loadUserInfo(false);
		}
		// The adapter has to exist before refreshToolMenus, which calls setMenus on it.
		menuAdapter = new ToolMenuAdapter(activity, null);
		menuListView.setAdapter(menuAdapter);
		// Cached menus are shown at once, then loadToolMenus asks the server for the current ones.
		refreshToolMenus();
		loadToolMenus(false);
		updateGameEntry();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the cached user and game data each time the fragment resumes.
		refreshViews();
		updateGameEntry();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewCreated = true;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		visibleFlag = isVisibleToUser;
		// Each time the tab becomes visible, a logged-in user's info is reloaded, and once its views
		// exist the guides are offered.
		if(isVisibleToUser){
			if (LoginUtils.isLoggedIn(activity)) {
				loadUserInfo(false);
			}
			if (viewCreated) {
				showGuideIfNeeded();
			}
		}
	}

	public void refresh2() {
		loadShowGame();

	}

	private void loadShowGame() {
		// Requests the featured game from /api/user/showgame. The Gson type and the response
		// handler are bound to this fragment, and null is passed as the error listener.
		String identity = SignedUrlBuilder.identity(activity,
				"/api/user/showgame");
		HttpClientApi.getApi(activity, identity, null,
				new ProfileShowGameType(this)
						.getType(), new ProfileShowGameCallback(this), null,
				loadingDialog);

	}

	final void updateGameEntry() {
		// With no cached model, the icon and title are left unchanged; only the launch label below
		// is recomputed, using whatever gamePackage already holds.
		showGame = ShowGameModel.getShowGame(activity);
		if (showGame != null) {
			imageLoader.displayImage(showGame.Icon, gameIcon,
					ImageOptions.getIconOptionsWithoutStub(), null);
			gameNameText.setText("" + showGame.Title);
			this.gameUrl = showGame.Url;
			this.gamePackage = showGame.Package;
		}

		PackageInfo info = null;
		// A missing package throws NameNotFoundException, which is swallowed and leaves info null,
		// so the entry then offers a download.
		try {
			info = activity.getPackageManager()
					.getPackageInfo(gamePackage, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}

		// The label doubles as state: onClick compares it with "下载" (download) to choose between
		// opening gameUrl and launching gamePackage, so the two strings must stay in sync.
		if (info == null) {
			gameLaunchText.setText("下载");
		} else {
			gameLaunchText.setText("打开");
		}
	}

	void loadUserInfo(boolean showDialog) {
		// Fetches /api/User/GetUserInfo with the shared loading dialog. Results go to
		// ProfileRefreshCallback and failures to ProfileRefreshErrorListener.
		String url = SignedUrlBuilder.identity(activity,
				"/api/User/GetUserInfo");
		HttpClientApi.getApi(activity, url, null,
				new ProfileRefreshUserType(this).getType(),
				new ProfileRefreshCallback(this),
				new ProfileRefreshErrorListener(this), loadingDialog);
	}

	private void loadToolMenus(boolean progress) {
		// With progress true the dialog is shown before the request and also handed to getApi;
		// both calls in this class pass false.
		if (progress) {
			loadingDialog.show();
		}
		String url = SignedUrlBuilder.identity(activity,
				"/api/discovery/GetToolMenus");
		Type type = new ProfileToolMenuType(this).getType();
		HttpClientApi.getApi(activity, url, null, type,
				new ProfileToolMenuCallback(this),
				new ProfileRefreshFailListener(this), loadingDialog);
	}

	private void openGame() {
		// Posts /api/user/opengame with no body. Both the response and the error go to handlers
		// bound to this fragment.
		String url = SignedUrlBuilder.identity(activity, "/api/user/opengame");
		Type type = new ProfileObjectModelType(this).getType();
		HttpClientApi.postApi(activity, url, (Map<String, String>) null, type,
				new ProfileIgnoreResponse(this), new ProfileIgnoreError(this), loadingDialog);
	}

	final void refreshToolMenus() {
		List<BaseToolMenu> menus = BaseToolMenu.getToolMenus(activity);
		// A null result hides the list, while an empty list still makes it visible.
		if (menus != null) {
			menuListView.setVisibility(View.VISIBLE);
			menuAdapter.setMenus(menus);
			menuAdapter.notifyDataSetChanged();
			// Inside the scroll view the list is as high as all its rows.
			PushUtils.setListViewHeight(menuListView);
		} else {
			menuListView.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新数据
	 */
	final void refreshViews() {
		if (LoginUtils.isLoggedIn(activity)) {
			// 若已登录
			noLoginLayout.setVisibility(View.GONE);
			hasLoginLayout.setVisibility(View.VISIBLE);

			userInfo = UserInfo.getUserInfo(activity);

			// If no user is cached, only the two layouts are switched and the header keeps its old
			// text and images.
			if (userInfo != null) {
				nicknameText.setText(userInfo.UserName);
				levelText.setText("LV." + userInfo.AppLevel + " "
						+ userInfo.LevelName);
				scoreText.setText("" + userInfo.Score);
				DynamicUserBinder.bind(userInfo, avatarLayout);

				// Skips reloading when the URL has not changed, so repeated refreshes do not
				// restart the image load.
				if (userInfo.HeadImage != null
						&& !userInfo.HeadImage.equals(headImageUrl)) {
					this.headImageUrl = userInfo.HeadImage;
					ImageLoader.getInstance().displayImage(ImageUtils.getQualityFileName(activity,userInfo.HeadImage,5),
							this.avatarImage, ImageOptions.getIconOptions());
				}
				if (userInfo.JobImage != null
						&& !userInfo.JobImage.equals(this.jobImageUrl)) {
					this.jobImageUrl = userInfo.JobImage;
					ImageLoader.getInstance().displayImage(this.jobImageUrl, this.characterIcon,
							ImageOptions.buildOptions(R.drawable.dn_me_picture));
				}
				// A null name shows the prompt to bind a character. An empty string is displayed
				// as empty here, while bindRoleGuideIfNeeded treats both null and empty as
				// unbound.
				if (userInfo.CharacterName != null) {// 已经绑定
					characterNameText.setText(userInfo.CharacterName);
				} else {
					characterNameText.setText("请绑定角色");
				}
				characterLevelText.setText("等级: " + userInfo.Level);
				
				 // The calendar is moved to 00:00:00 today. If LastSignDate parses to yesterday
				 // 21:00, it is before that, so the button reads 签到 and is clickable. A value of
				 // today 08:00 is not before midnight, so the button reads 已签到. A null parsed date
				 // counts as not signed.
				 Calendar cal = Calendar.getInstance();
			        cal.set(Calendar.HOUR_OF_DAY, 0);
			        cal.set(Calendar.MINUTE, 0);
			        cal.set(Calendar.SECOND, 0);
			        Date today = cal.getTime();
			        Date lastSignDate = DateUtils2.parseIsoDate(userInfo.LastSignDate);
			        if (lastSignDate != null && !lastSignDate.before(today)) {
			            signButton.setOnClickListener(null);
			            signButton.setText("已签到");
			        } else {
			            // The click listener is attached only here. When the user has already
			            // signed in, this method removes it.
			            signButton.setOnClickListener(this);
			            signButton.setText("签到");
			        }
				
				//判断游戏账号栏 是否可见
				if (userInfo.UserChannelCodes!=null && !userInfo.UserChannelCodes.contains(5)) {
					// The row shows when the channel list lacks code 5 and hides when it contains
					// it. A null list leaves the row as it was.
					accountRow.setVisibility(View.VISIBLE);//游戏帐号显示
				} else if (userInfo.UserChannelCodes!=null && userInfo.UserChannelCodes.contains(5)) {
					accountRow.setVisibility(View.GONE);//游戏帐号隐藏
				}
			}

			showLoading(false);
			// Pull-to-refresh is enabled only for a logged-in user; the logged-out branch disables
			// it. Both branches dismiss the loading dialog.
			pullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			// 若还没登录
			noLoginLayout.setVisibility(View.VISIBLE);
			hasLoginLayout.setVisibility(View.GONE);
			showLoading(false);
			pullRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
			accountRow.setVisibility(View.GONE);//游戏帐号隐藏
		}
	}

	private void showLoading(boolean show) {
		if (show) {
			loadingDialog.show();
		} else {
			loadingDialog.dismiss();
		}
	}

	private void initViews() {
		initActionBar(rootView);
		if (this.titleView != null) {
			this.titleView.setVisibility(View.VISIBLE);
			this.titleView.setText("我");
		}
		pullRefreshScrollView = (PullToRefreshScrollView) rootView
				.findViewById(R.id.pulltorefresh_sv);
		// A pull on the scroll view is handled by ProfileRefreshListener, which is given this
		// fragment.
		pullRefreshScrollView.setOnRefreshListener(new ProfileRefreshListener(
				this));

		menuListView = (ListView) rootView.findViewById(R.id.menus_lv);

		rootView.findViewById(R.id.my_home_rl).setOnClickListener(this);// 个人中心
		rootView.findViewById(R.id.my_fav_rl).setOnClickListener(this);// 我的收藏
		rootView.findViewById(R.id.my_focus_rl).setOnClickListener(this);// 我的关注
		rootView.findViewById(R.id.my_fans_rl).setOnClickListener(this);// 我的粉丝
		rootView.findViewById(R.id.settings_rl).setOnClickListener(this);// 我的设置

		rootView.findViewById(R.id.my_shopping_record_rl).setOnClickListener(
				this);// 我的购物纪录
		gameLaunchText = (TextView) rootView.findViewById(R.id.tv_game_lunch);
		gameLaunchText.setOnClickListener(this);
		accountRow = rootView.findViewById(R.id.account_rl);		
		characterRow = rootView.findViewById(R.id.character_rl);
		characterRow.setOnClickListener(this);
		accountRow.setOnClickListener(this);

		noLoginLayout = rootView.findViewById(R.id.no_login_rl);
		hasLoginLayout = rootView.findViewById(R.id.has_login_rl);
		hasLoginLayout.setOnClickListener(this);

		// The login button has no case in onClick's switch. When logged out, its click reaches
		// promptLogin through the else branch; when logged in, its layout is hidden.
		loginButton = (Button) rootView.findViewById(R.id.login_action_iv);
		loginButton.setOnClickListener(this);

		avatarLayout = (FrameLayout) rootView.findViewById(R.id.avatarlayout);
		avatarImage = (ImageView) rootView.findViewById(R.id.avatar);
		nicknameText = (TextView) rootView.findViewById(R.id.nickname_tv);
		levelText = (TextView) rootView.findViewById(R.id.level_tv);
		signButton = (Button) rootView.findViewById(R.id.sigin_action_btn);
		scoreText = (TextView) rootView.findViewById(R.id.tv_score);

		characterNameText = (TextView) rootView
				.findViewById(R.id.character_name_tv);
		characterIcon = (ImageView) rootView
				.findViewById(R.id.character_icon_iv);
		characterLevelText = (TextView) rootView
				.findViewById(R.id.character_level_tv);

		gameIcon = (ImageView) rootView.findViewById(R.id.iv_game_icon);// 游戏图标
		gameNameText = (TextView) rootView.findViewById(R.id.tv_gameName);// 游戏名字

		// Runs last, after gameIcon, gameNameText and gameLaunchText have been found.
		updateGameEntry();
	}

	private void openWeChatProfile() {
		JumpToBizProfile.Req req = new JumpToBizProfile.Req();
		// 要打开的公众号的原始id
		req.toUserName = "YOUR_BIZ_ACCOUNT_ID";
		req.profileType = 0;
		MyApplication.getWxApi().sendReq(req);
	}

	@Override
	public void onClick(View v) {
		// The settings and game-launch items are handled before the login check, so they work when
		// logged out.
		if (v.getId()==R.id.settings_rl){
			new BuilderIntent(activity,
					SettingActivity.class).start();
		}else if (v.getId()==R.id.tv_game_lunch){
			// The open-game request is sent before either branch, even when gameUrl is null and
			// the method returns early.
			openGame();
			if (gameLaunchText.getText().toString().equals("下载")) {
				if (gameUrl == null) {
					return;
				}
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri uri = Uri.parse(gameUrl);
				intent.setData(uri);
				startActivity(intent);
			} else {
				launchPackage(gamePackage);
			}
		}else {
			// Every other id needs a logged-in user; otherwise the login screen is started.
			if (LoginUtils.isLoggedIn(activity)) {
				switch (v.getId()) {
				case R.id.has_login_rl:
					// 跳转到个人详细信息
					startActivity(new Intent(activity,
							ProfileDetailActivity.class));
					break;
				case R.id.sigin_action_btn:
					// 签到
					signIn();
					break;
				case R.id.character_rl:
					// 绑定角色
					if (userInfo != null) {
						new BuilderIntent(activity,
								GameCharacterActivity.class).start();
					} else {
						ToastUtils.showShortToast(activity,
								activity.getString(R.string.account_bind_g_home));
					}
					break;
				case R.id.account_rl:
					//游戏帐号
					LoginUtils.loginWithChannelForced(activity,5, new ProfileLoginReloadCallback(this));
					break;
				case R.id.my_home_rl:
					// 个人主页
					userInfo = UserInfo.getUserInfo(activity);
					if (userInfo != null) {
					new BuilderIntent(
							activity,
							FoPersonalDynamicActivity.class).put("user_id", userInfo.UserId).put("user_name", userInfo.UserName).put("score",
							userInfo.Score).start();}
					break;

				case R.id.my_focus_rl:
					// 我的关注
					new BuilderIntent(activity,
							FriendListActivity.class).put("from", 3).start();
					break;
				case R.id.my_fans_rl:
					// 我的粉丝
					new BuilderIntent(activity,
							FriendListActivity.class).put("from",
							2).start();
					break;
				case R.id.my_fav_rl:
					// 我的收藏
					new BuilderIntent(activity,
							FavoriteArticleActivity.class).start();
					break;

				case R.id.my_shopping_record_rl:
					// 我的购物纪录
					new BuilderIntent(activity,
							BaseWebViewActivity.class)
							.put("web_url",
									HttpClientApi
											.apiUrl("/web/shop/orderhistory"))
							.put("web_name",
									activity.getString(R.string.my_shopping_record_label))
							.start();
					break;
				}
			} else {
				// 登录
				promptLogin();
			}
		}
	}

	private void launchPackage(String gamepakage) {
		Intent intent = activity.getPackageManager()
				.getLaunchIntentForPackage(gamepakage);
		startActivity(intent);
	}

	final void promptLogin() {
		LoginUtils.startLoginActivity(activity, new ProfileLoginUserInfoCallback(this));
	}

	/**
	 * Built when the fragment is constructed, so it already exists when onCreate registers it.
	 */
	BroadcastReceiver loginStatusReceiver = new LoginStatusReceiver(this);

	private void signIn() {
		String url = SignedUrlBuilder.identity(activity, "/api/User/Sign");
		// Guards against a null dialog, unlike showLoading, which calls it unguarded.
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		HttpClientApi.getApi(activity, url, null,
				new ProfileSignType(this).getType(),
				new ProfileSignCallback(this), 
				new ProfileErrorDismissListener(this),
				this.loadingDialog);
	}

	/**
	 * 新手、进阶首次启动轻量指南
	 */
	private void showGuideIfNeeded() {
		// 新手轻量指南
		if (!appCache.getBoolean("user_guide_profile", false) && !LoginUtils.isLoggedIn(activity)) {
			// 未登录才显示
			showLoginGuide();
		} else {
			// 进阶轻量指南 - 绑定角色
			bindRoleGuideIfNeeded();
		}
	}

	/**
	 * 绑定角色引导
	 */
	final void bindRoleGuideIfNeeded() {
		// Reached from the guide chooser whenever the login guide is skipped. The guide is offered
		// only when the bind-role flag is unset, the user is logged in and the cached user has a
		// null or empty CharacterName.
		if (!appCache.getBoolean("user_guide_bind_role", false) && LoginUtils.isLoggedIn(activity)) {
			UserInfo userInfo = UserInfo.getUserInfo(activity);
			if (userInfo != null) {
				if (userInfo.CharacterName == null
						|| "".equals(userInfo.CharacterName)) {
					// 登录，但未绑定角色
					showBindRoleGuide();
				}
			}
		}
	}

	private void showLoginGuide() {
		List<GuideStep> steps = new ArrayList<GuideStep>();
		GuideStep step;
		GuideStep.GuideTarget target;

		step = new GuideStep();
		step.name = "我-登录按钮";
		step.targets = new ArrayList<GuideStep.GuideTarget>();

		target = new GuideStep.GuideTarget();
		target.name = "我登录按钮";
		target.view = loginButton;
		target.highlight = true;
		target.highlightRes = R.drawable.dn_user_guide_profile_login_rectangle;
		target.showTip = true;
		target.tipRes = R.drawable.dn_user_guide_profile_login_text;
		target.tipScale = 0.4f;
		target.tipFlags = 68;
		// Centres the tip on the button; getMeasuredWidth returns 0 before the button has been
		// measured, giving an offset of 0.
		target.offset = loginButton.getMeasuredWidth() / 2;
		step.targets.add(target);

		steps.add(step);

		new UserGuide("我-登录引导").show(activity, steps,
				new ProfileGuideCallback(this));
	}

	void showBindRoleGuide() {
		List<GuideStep> steps = new ArrayList<GuideStep>();
		GuideStep step;
		GuideStep.GuideTarget target;

		step = new GuideStep();
		step.name = "我-绑定角色";
		step.targets = new ArrayList<GuideStep.GuideTarget>();

		target = new GuideStep.GuideTarget();
		target.name = "绑定角色";
		target.view = characterRow;
		target.highlight = true;
		target.highlightRes = R.drawable.dn_user_guide_bind_role_rectangle;
		target.showTip = true;
		target.tipRes = R.drawable.dn_user_guide_bind_role_text;
		target.tipScale = 1.0f;
		target.tipFlags = 512;
		step.targets.add(target);

		steps.add(step);

		new UserGuide("我-绑定角色引导").show(activity, steps,
				new ProfileBindRoleGuideCallback(this));
	}

	/**
	 * 商城和游戏栏 是否可见
	 */
	private void applyShopVisibility() {
		// refresh() can be called before onCreateView, when rootView is still null.
		if (null != rootView) {
			CacheStore cache = CacheStore.getInstance(activity);
			// Both flags default to false, so the shopping row, its divider and the game row stay
			// hidden until the cache says otherwise.
			boolean isShowShopping = cache.getBoolean("isShowShopping", false);
			boolean isShowGame = cache.getBoolean("isShowGame", false);
			if (null != rootView) {
				if (isShowShopping) {
					rootView.findViewById(R.id.my_shopping_record_rl)
							.setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.v_divider_shop).setVisibility(View.VISIBLE);
				} else {
					rootView.findViewById(R.id.my_shopping_record_rl)
							.setVisibility(View.GONE);
					rootView.findViewById(R.id.v_divider_shop).setVisibility(View.GONE);
				}
				if (isShowGame) {
					rootView.findViewById(R.id.rl_game_).setVisibility(
							View.VISIBLE);
				} else {
					rootView.findViewById(R.id.rl_game_).setVisibility(
							View.GONE);
				}
			}
		}
	}

	@Override
	public void refresh() {
		applyShopVisibility();
	}


}
