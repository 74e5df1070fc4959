/*
 * Prepares share content for one article and shows a custom bottom share popup whose platform
 * items post through the social SDK. The private constructor, reached through create, fills in
 * defaults and registers the SDK listener and SSO handlers. showPopup then fills the static
 * tag-to-platform map and builds the popup; on click, each item's view tag is looked up in that
 * map. The popup closes through dismissPopup, either directly or after a slide-out animation, and
 * the dismiss listener undoes the dimming applied on show. After a successful post, ShareListener
 * calls recordShare, which reports the platform code and article id to the server.
 */
package com.nornetia.fo.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nornetia.fo.R;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.ToastUtils;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 和UMeng分享组件交互
 * 
 */

public class ShareHelper {
	public static final String TAG = ShareHelper.class.getName();

	/**
	 * Holds the popup from the latest displayPopup call; dismissPopup acts only on this one, and
	 * it stays null until the first call.
	 */
	private PopupWindow popupWindow;
	boolean collected;// 是否已被收藏
	public boolean showCollect = true; // 是不是显示收藏，如果显示收藏就不显示删除
	private boolean flagA, flagB, flagC, flagD;

	public Object lock = new Object();

	UMSocialService socialService = null;
	private String title = null;
	private UMImage image = null;
	ShareCallback callback;
	private long articleId;
	Activity act;
	public String shareTag;
	/**
	 * Set by ShareListener on the first successful post, so recordShare runs at most once per
	 * helper.
	 */
	public boolean shared;// 是否已经分享

	// 分享后操作
	int after = -1;
	/**
	 * These values are compared against after; ShareListener's switch handles only MODE_NONE, and
	 * that case does nothing.
	 */
	public static final int MODE_NONE = 0;
	public static final int MODE_SINGLE = 1;
	public static final int MODE_MULTI = 2;

	public String imageUrl;
	public String targetUrl;// 分享点开后到达URL

	/**
	 * Static and shared by all helpers, this holds the most recently configured listener; each
	 * configure replaces it, and it is cleared when its activity is destroyed.
	 */
	static SocializeListeners.SnsPostListener shareListener;

	public static final String COLLECT_TAG = "collect";// 收藏
	public static final String REPORT_TAG = "report";// 举报
	public static final String DELETE_TAG = "delete";// 删除
	public static final String COPY_LINK_TAG = "copy_link";// 复制链接

	/**
	 * All fields must be set before configure runs, because configure reads title, targetUrl,
	 * image, imageUrl and act to build every platform's content.
	 */
	private ShareHelper(long articleId, String title, UMImage image, Activity act, int after, String shareTag, String imageUrl, String targetUrl) {
		this.articleId = articleId;
		this.title = title;
		this.image = image;
		this.act = act;
		this.after = after;
		this.shareTag = shareTag;
		this.imageUrl = imageUrl;
		this.targetUrl = targetUrl;
		shared = false;
		configure();
		registerSsoHandlers();

	}

	/**
	 * The argument order differs from the constructor's: act and after come last here.
	 */
	public static ShareHelper create(long articleId, String title, UMImage image, String shareTag, String imageUrl, String targetUrl,
			Activity act, int after) {

		return new ShareHelper(articleId, title, image, act, after, shareTag, imageUrl, targetUrl);
	}

	// 初始化微信，QQ空间，新浪微博配置
	public void configure() {
		// Blank titles count as missing: a title of only spaces trims to empty and is replaced by
		// the default share text resource; targetUrl follows the same rule.
		if (title == null || "".equals(title.trim())) {
			title = act.getString(R.string.team_info_share_default_content);
		}
		if (targetUrl == null || "".equals(targetUrl.trim())) {
			targetUrl = act.getString(R.string.team_info_share_target_url);
		}
		// An explicit image wins; otherwise imageUrl builds a remote image, and with neither the
		// launcher icon is used, so image is non-null after this block.
		if (null == image) {
			if (imageUrl != null) {
				image = new UMImage(act, imageUrl);
			} else {
				image = new UMImage(act, R.drawable.ic_launcher);
			}
		}
		// Every helper asks for the service under the same fixed descriptor.
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		socialService.getConfig().closeToast();
		// 如果第二次进入 将原来的先卸载
		if (shareListener != null) {
			socialService.unregisterListener(shareListener);
		}
		// 内部回调
		shareListener = new ShareListener(this);
		socialService.registerListener(shareListener);
		// Captured locally because a later configure can replace the static field before this
		// activity is destroyed.
		final SocializeListeners.SnsPostListener registered = shareListener;
		// Ties the listener's lifetime to act. When act is destroyed, the captured listener is
		// unregistered, the static field is cleared only if no newer helper replaced it, and this
		// callback removes itself; all other lifecycle events are ignored.
		act.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityDestroyed(Activity activity) {
				// Callbacks fire for every activity in the application, so any other activity is
				// ignored.
				if (activity != act) {
					return;
				}
				socialService.unregisterListener(registered);
				if (shareListener == registered) {
					shareListener = null;
				}
				activity.getApplication().unregisterActivityLifecycleCallbacks(this);
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});

		// 微信图文配置
		WeiXinShareContent weixinContent = new WeiXinShareContent(image);
		// Each of the four platform contents gets the same title, text, target URL and image; for
		// example, title Goal and target URL U give the share text "Goal U".
		weixinContent.setTitle(title);
		weixinContent.setShareContent(title + " " + targetUrl);
		weixinContent.setTargetUrl(targetUrl);
		weixinContent.setShareImage(image);
		socialService.setShareMedia(weixinContent);

		// 朋友圈
		CircleShareContent circleMedia = new CircleShareContent(image);
		circleMedia.setTitle(title);
		circleMedia.setShareContent(title + " " + targetUrl);
		circleMedia.setTargetUrl(targetUrl);
		circleMedia.setShareImage(image);
		socialService.setShareMedia(circleMedia);

		// qq空间图文配置
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setTitle(title);
		qzone.setShareContent(title + " " + targetUrl);
		qzone.setTargetUrl(targetUrl);
		qzone.setShareImage(image);
		socialService.setShareMedia(qzone);

		// 新浪微博图文配置
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setTitle(title);
		sinaContent.setShareContent(title + " " + targetUrl);
		sinaContent.setTargetUrl(targetUrl);
		sinaContent.setShareImage(image);
		socialService.setShareMedia(sinaContent);

		// 设置分享文字
		socialService.setShareContent(title + " " + targetUrl);
		// 设置分享图片
		if (image != null) {
			// The image is also set as generic media; image is non-null here because of the
			// defaults above.
			socialService.setShareMedia(image);
		}
		registerSsoHandlers();

	}

	/**
	 * Rebuilds the static map from string-resource keys to platforms. setupShareItems sets the
	 * same keys as view tags, so both must use the same four resources.
	 */
	private void initPlatformMap() {
		tagToMedia.clear();
		tagToMedia.put(act.getString(R.string.umeng_socialize_text_sina_key), SHARE_MEDIA.SINA);
		tagToMedia.put(act.getString(R.string.umeng_socialize_text_weixin_key), SHARE_MEDIA.WEIXIN);
		tagToMedia.put(act.getString(R.string.umeng_socialize_text_weixin_circle_key), SHARE_MEDIA.WEIXIN_CIRCLE);
		tagToMedia.put(act.getString(R.string.umeng_socialize_text_qq_zone_key), SHARE_MEDIA.QZONE);
	}

	/**
	 * Static and shared by all helpers. It stays empty until showPopup runs, so on a popup built
	 * by calling displayPopup directly, a click finds a platform only if an earlier showPopup
	 * filled the map.
	 */
	static Map<String, SHARE_MEDIA> tagToMedia = new LinkedHashMap<String, SHARE_MEDIA>();

	/**
	 * Register QQ、QQ空间、微信、新浪微博的ssoHandler <br>
	 * QQ、QQ空间参数含义说明： <br>
	 * 参数1：当前的activity <br>
	 * 参数2：申请QQ平台组件的appID <br>
	 * 参数3：申请QQ平台组件的appkey
	 */
	public void registerSsoHandlers() {
		UMWXHandler wxHandler = new UMWXHandler(act, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wxHandler.addToSocialSDK();
		// 微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(act, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		// Both WeChat handlers use the same app credentials; this second one is flagged for
		// Moments posting.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// 添加QQ支持
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(act, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
		// 添加QQ空间支持
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(act, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
		// 新浪sso 授权回调
		SinaSsoHandler sinaSsoHandler = new SinaSsoHandler();
		// Sina's handler is set in the service config rather than added with addToSocialSDK.
		socialService.getConfig().setSsoHandler(sinaSsoHandler);
	}

	/**
	 * Navigate back from the authentication .
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A request code with no registered handler is ignored.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	public void openShareBoard() {
		// Limits the SDK's built-in board to the same four platforms as the custom popup, in the
		// same order.
		socialService.getConfig().setPlatforms(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE);
		socialService.getConfig().setPlatformOrder(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE);
		socialService.openShare(act, false);
	}

	public void showPopup(boolean flag) {
		// The map must be filled before the popup's items can resolve their tags on click.
		initPlatformMap();
		// The decor view anchors the popup to the whole activity window.
		displayPopup(act, act.getWindow().getDecorView(), flag);
	}

	/**
	 * 显示分享
	 * 
	 * @param ctx
	 * @param parent
	 *            弹窗依附的View
	 * @param flag
	 *            是否使背景变暗并使用弹出动画
	 */
	public void displayPopup(final Context ctx, View parent, final boolean flag) {
		LinearLayout shareRoot = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.fo_custom_share_popup, null);
		final View view = shareRoot.findViewById(R.id.popup_content_ll);
		// Touches anywhere on the root and clicks on the cancel button both close the popup, in
		// the way flag selects.
		shareRoot.setOnTouchListener(new PopupTouchListener(this, flag, ctx, view));
		shareRoot.findViewById(R.id.cancel_popup_btn).setOnClickListener(new PopupClickListener(this, flag, ctx, view));

		// The popup is full-screen and focusable, so the root covers the screen and receives
		// touches outside the content view.
		popupWindow = new PopupWindow(shareRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		// A fully transparent background gives the window a background, which PopupWindow uses for
		// outside-touch and back-key dismissal, with no visible colour.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Undoes the dimming below when the window closes, whichever path dismissed it.
		popupWindow.setOnDismissListener(new PopupDismissListener(this, flag, ctx));
		this.setupShareItems(shareRoot);
		this.updateButtons(shareRoot);// 更新收藏 举报 复制链接 等按钮情况
		// Dimmed mode dims the whole activity window to alpha 0.6 and uses a window animation
		// style. Plain mode instead colours the popup root and animates the content view itself
		// after showing.
		if (flag) {

			popupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
			if (ctx instanceof Activity) {
				WindowManager.LayoutParams params = ((Activity) ctx).getWindow().getAttributes();
				params.alpha = 0.6f;
				((Activity) ctx).getWindow().setAttributes(params);
			}

		} else {
			shareRoot.setBackgroundColor(ctx.getResources().getColor(R.color.global_popup_bg_color));
		}
		// With no parent, the popup is built but not shown.
		if (parent == null)
			return;

		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		// Plain mode has no window animation style, so the content view is animated directly.
		if (!flag) {
			slideIn(ctx, view);
		}

	}

	/**
	 * Does nothing before the first displayPopup; otherwise it closes the latest popup, which
	 * fires PopupDismissListener.
	 */
	public void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	private void slideIn(Context context, View view) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
		// EnterAnimationListener makes view visible as soon as the animation starts.
		animation.setAnimationListener(new EnterAnimationListener(this, view));
		view.startAnimation(animation);
	}

	final void slideOut(Context context, View view) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.bottom_out);
		// The PopupContext built here listens to the bottom_out animation and carries this helper,
		// the view and the context.
		animation.setAnimationListener(new PopupContext(this, view, context));
		view.startAnimation(animation);
	}

	/**
	 * Tags each platform item with the same string key used in tagToMedia and gives all four items
	 * one shared click listener that resolves the tag.
	 */
	public void setupShareItems(View shareRoot) {

		LinearLayout shareSina = (LinearLayout) shareRoot.findViewById(R.id.umeng_share_sina_ll);
		shareSina.setTag(act.getString(R.string.umeng_socialize_text_sina_key));
		LinearLayout shareAt = (LinearLayout) shareRoot.findViewById(R.id.umeng_share_weixin_ll);
		shareAt.setTag(act.getString(R.string.umeng_socialize_text_weixin_key));
		LinearLayout shareCircle = (LinearLayout) shareRoot.findViewById(R.id.umeng_share_weixin_circle_ll);
		shareCircle.setTag(act.getString(R.string.umeng_socialize_text_weixin_circle_key));
		LinearLayout shareQZone = (LinearLayout) shareRoot.findViewById(R.id.umeng_share_qq_zone_ll);
		shareQZone.setTag(act.getString(R.string.umeng_socialize_text_qq_zone_key));
		ShareItemClickListener shareClickListener = new ShareItemClickListener(this);
		shareSina.setOnClickListener(shareClickListener);
		shareAt.setOnClickListener(shareClickListener);
		shareCircle.setOnClickListener(shareClickListener);
		shareQZone.setOnClickListener(shareClickListener);
	}

	/**
	 * When true, the last block of updateButtons overrides the layout chosen by showCollect.
	 */
	private boolean ownContent = false;

	/**
	 * 更新按钮的事件
	 */
	public void updateButtons(View popupRoot) {
		ButtonClickListener buttonClickListener = new ButtonClickListener(this);
		View collectParent = popupRoot.findViewById(R.id.custom_share_ll);
		View dividLineParent = popupRoot.findViewById(R.id.divide_line);

		// The custom section and its divider are made visible on every call, before the per-mode
		// choices.
		collectParent.setVisibility(View.VISIBLE);
		dividLineParent.setVisibility(View.VISIBLE);

		// 收藏按钮
		LinearLayout collect = (LinearLayout) popupRoot.findViewById(R.id.custom_share_collect_ll);
		collect.setTag(COLLECT_TAG);
		ImageView collectIV = (ImageView) popupRoot.findViewById(R.id.custom_share_collect_iv);
		// The icon reflects collected at the time the popup is built; a later setCollected call
		// does not change an open popup.
		if (collected) {
			collectIV.setImageDrawable(act.getResources().getDrawable(R.drawable.fo_icon_share_col_active));
		} else {
			collectIV.setImageDrawable(act.getResources().getDrawable(R.drawable.fo_icon_share_col));
		}

		collect.setTag(COLLECT_TAG);

		// 举报按钮
		LinearLayout report = (LinearLayout) popupRoot.findViewById(R.id.custom_share_report_ll);
		report.setTag(REPORT_TAG);

		// 删除按钮
		LinearLayout delete = (LinearLayout) popupRoot.findViewById(R.id.custom_share_delete_ll);
		delete.setTag(DELETE_TAG);

		// Hidden here, but both branches below set collect's visibility again.
		collect.setVisibility(View.GONE);

		// 复制链接按钮
		LinearLayout copyLink = (LinearLayout) popupRoot.findViewById(R.id.custom_share_copy_link_ll);
		copyLink.setTag(COPY_LINK_TAG);
		// Copy link always gets a listener; only ownContent hides it.
		copyLink.setOnClickListener(buttonClickListener);

		LinearLayout none = (LinearLayout) popupRoot.findViewById(R.id.custom_share_none_ll);
		// With three buttons visible (collect, report, copy link), the spacer weight is 1; with
		// two (delete, copy link), it is 2.
		if (showCollect) {
			collect.setVisibility(View.VISIBLE);
			report.setVisibility(View.VISIBLE);
			delete.setVisibility(View.GONE);
			collect.setOnClickListener(buttonClickListener);
			report.setOnClickListener(buttonClickListener);

			LinearLayout.LayoutParams param = (android.widget.LinearLayout.LayoutParams) none.getLayoutParams();
			param.weight = 1;
			none.setLayoutParams(param);

		} else {
			collect.setVisibility(View.GONE);
			report.setVisibility(View.GONE);
			delete.setVisibility(View.VISIBLE);
			delete.setOnClickListener(buttonClickListener);

			LinearLayout.LayoutParams param = (android.widget.LinearLayout.LayoutParams) none.getLayoutParams();
			param.weight = 2;
			none.setLayoutParams(param);
		}

		// Applied after showCollect, so it wins. For example, showCollect false with ownContent
		// true leaves collect and report visible, hides delete and copy link, and sets the spacer
		// weight to 2.
		if (ownContent) {
			collect.setVisibility(View.VISIBLE);
			report.setVisibility(View.VISIBLE);
			delete.setVisibility(View.GONE);
			copyLink.setVisibility(View.GONE);

			collect.setOnClickListener(buttonClickListener);
			report.setOnClickListener(buttonClickListener);

			LinearLayout.LayoutParams param = (android.widget.LinearLayout.LayoutParams) none.getLayoutParams();
			param.weight = 2;
			none.setLayoutParams(param);
		}
	}

	public void setOwnContent(boolean ownContent) {
		this.ownContent = ownContent;
	}

	public void setFlagA(boolean flagA) {
		this.flagA = flagA;
	}

	public void setFlagB(boolean flagB) {
		this.flagB = flagB;
	}

	public void setFlagC(boolean flagC) {
		this.flagC = flagC;
	}

	public void setFlagD(boolean flagD) {
		this.flagD = flagD;
	}

	public void setCollected(boolean collected) {
		this.collected = collected;
	}

	public void setShowCollect(boolean showCollect) {
		this.showCollect = showCollect;
	}

	public void setCallback(ShareCallback callback) {
		this.callback = callback;
	}

	public interface ShareCallback {
		public void onResult(String sharePlatform, boolean isSuccess);
	}

	/**
	 * ShareListener calls this once per helper, after the first successful post.
	 */
	void recordShare(SHARE_MEDIA platform) {
		ToastUtils.log(TAG, "线程ID:" + Thread.currentThread().getId());
		// Any platform other than the four below, including null, sends code 0.
		int source = 0;
		// 1 QQ空间 2微信 3微博 4朋友圈
		if (platform == SHARE_MEDIA.SINA) {
			source = 3;
		} else if (platform == SHARE_MEDIA.WEIXIN) {
			source = 2;
		} else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
			source = 4;
		} else if (platform == SHARE_MEDIA.QZONE) {
			source = 1;
		}
		String url = SignedUrlBuilder.identity(act, HttpClientApi.apiUrl("/api/Articles/Share"));
		JSONObject json = new JSONObject();
		try {
			// Both values are sent as strings; for example, articleId 42 shared to Sina posts
			// {"shareCode":"3","fkeyValue":"42"}.
			json.put("shareCode", source + "");
			json.put("fkeyValue", articleId + "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Type type = new ResponseType(this).getType();
		// The reply goes to ShareResponseListener and errors go to ShareErrorListener; the
		// response type comes from ResponseType.
		HttpClientApi.postRaw(act, url, json.toString(), type, new ShareResponseListener(this), new ShareErrorListener(this), null);

	}

}
