/*
 * Static entry points for login, logout and third-party account binding. A channel number picks
 * the provider flow: 5 goes to loginWithGHome, 1 to loginWithGHPSDK and 4 to loginWithWeibo, while
 * 2 and 3 go to loginWithQQ and loginWithWeChat once isAppInstalled finds the client package
 * listed in PACKAGE_NAMES. Each server call signs its URL with SignedUrlBuilder, shows a
 * LoadingDialog first, and hands that dialog to HttpClientApi together with success and failure
 * listeners. Local login state lives in CacheStore under login_stat: isLoggedIn reads it, and
 * clearLoginState resets it along with cookies and SessionCache. Activity results reach the Weibo
 * and QQ SDKs only when the host passes them to onActivityResult.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quararex.dna.main.MyApplication;
import com.quararex.dna.model2.BaseData;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.CookieHelper;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.widgets.LoadingDialog;
import com.quararex.ghome.sdk.GHome;
import com.quararex.ptsdk.api.GHPSDKApi;
import com.quararex.session.SessionCache;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoginUtils {
    public static String TAG = LoginUtils.class.getSimpleName();
    
    public static String LOGIN_USER_ID_KEY = "login_user_id";
    /**
     * All six names hold the same string as LOGIN_USER_ID_KEY, which equals the literal
     * "login_user_id" that clearLoginState sets to 0 in CacheStore.
     */
    public static String KEY_USER_ID = LOGIN_USER_ID_KEY, USER_ID_KEY = LOGIN_USER_ID_KEY, userId = LOGIN_USER_ID_KEY, currentUser = LOGIN_USER_ID_KEY, userDir = LOGIN_USER_ID_KEY, loginKey = LOGIN_USER_ID_KEY;
    /**
     * loginWithAction stores its action string in the login Intent under this key.
     */
    public static String JUMP_ACTION_KEY = "jump_action";
	
    /**
     * Replaced on every loginWithWeibo call; onActivityResult forwards results to it only while it
     * is non-null, then clears it.
     */
    private static com.sina.weibo.sdk.auth.sso.SsoHandler sinaSsoHandler;
    /**
     * Replaced by each loginWithQQ call.
     */
    private static Tencent tencentInstance;
    
    // 渠道号 -> 客户端包名
    public static Map<Integer, String> PACKAGE_NAMES = new HashMap<Integer, String>();
    static {
    	// Only channels 2 to 5 have an entry. For any other channel, get returns null, and
    	// isAppInstalled then reports false.
    	PACKAGE_NAMES.put(2,"com.tencent.mobileqq");
    	PACKAGE_NAMES.put(3,"com.tencent.mm");
    	PACKAGE_NAMES.put(4,"com.sina.weibo");
    	PACKAGE_NAMES.put(5,"com.ghom.com");
    }
    
    /**
     * 登录接口定义
     */
    public interface LoginCallback2 {
        public void onSuccess(UserInfo user);
        public void onFailure();
    }
    
    /**
     * 显示登录UI
     * @param context
     * @param callback
     */
    public static void startLoginActivity(Activity context, LoginCallback2 callback) {
        // Starts the login screen through an implicit action with FLAG_ACTIVITY_NEW_TASK. A
        // failure to start, such as no matching activity, is printed and swallowed, so the caller
        // gets no error.
        try {
            Intent intent = new Intent("com.nornetia.fo.ACTION_LOGIN_ACTIVITY");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);      
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * These aliases forward unchanged to startLoginActivity, isLoggedIn, clearLoginState and
     * loginWithChannelForced.
     */
    public static void login(Activity context, LoginCallback2 callback) { startLoginActivity(context, callback); }
    public static void toLogin(Activity context, LoginCallback2 callback) { startLoginActivity(context, callback); }
    public static void startLogin(Activity context, LoginCallback2 callback) { startLoginActivity(context, callback); }
    public static boolean isLogin(Context context) { return isLoggedIn(context); }
    public static void logout(Context context) { clearLoginState(context); }
    public static void clearLogin(Context context) { clearLoginState(context); }
    public static void bindAccount(Activity context, int channelType, LoginCallback2 callback) { loginWithChannelForced(context, channelType, callback); }
    
    /**
     * Does the same launch as startLoginActivity, plus actStr stored under JUMP_ACTION_KEY.
     */
    public static void loginWithAction(Activity context, String actStr, LoginCallback2 callback) {
        try {
            Intent intent = new Intent("com.nornetia.fo.ACTION_LOGIN_ACTIVITY");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);      
            intent.putExtra(JUMP_ACTION_KEY, actStr);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 用指定渠道登录
     * @param channelType 渠道号
     * @param callback
     */
    public static void loginWithChannel(Activity context, int channelType, LoginCallback2 callback) {
    	// Channels 5, 1 and 4 go straight to their flows without an install check. Any other
    	// channel must have its client installed, or else a toast names the missing app. Example:
    	// channel 6 is not in PACKAGE_NAMES, so isAppInstalled returns false and the toast is
    	// shown with an empty app name.
    	if (channelType ==5) {
    		//Ghome登录
    		loginWithGHome(context, false, callback);
    	}else if(channelType ==1) {
    		//GHPSDK登录
    		loginWithGHPSDK(context, false, callback);
    	}else if (channelType ==4) {
    		//微博登录
    		loginWithWeibo(context, false, callback);
    	}else if (!isAppInstalled(context, channelType)) {
    		//应用未安装
    		String appName ="";
    		switch (channelType) {
			case 2:
				appName ="QQ";
				break;
			case 3:
				appName ="微信";
				break;
			case 4:
				appName ="新浪微博";
				break;
			}
    		ToastUtils.showShortToast(context, "未安装" + appName+"客户端，请先安装"+appName+"客户端");
    	}else {
    		switch (channelType) {
    		case 2:
    			loginWithQQ(context, false, callback);
    			break;
    		case 3:
    			loginWithWeChat(context, false, callback);
    			break;
    		case 4:
    			loginWithWeibo(context, false, callback);
    			break;
    		}
    		
    	}
    }
    
    
    
    
    /**
     * 登出
     * @param context
     * @param callback
     */
    public static void logout(Activity context, LoginCallback2 callback) {
    	// Logout always goes through logoutGHome, whichever channel was used to log in.
    	logoutGHome(context, callback);
    } 
    
    /**
     * 强制用指定渠道登录
     * @param channelType
     * @param callback
     */
    public static void loginWithChannelForced(Activity context, int channelType, LoginCallback2 callback) {
    	// Uses the same routing as loginWithChannel but passes forced=true to every provider flow;
    	// bindAccount calls this method.
    	if (channelType ==5) {
    		//Ghome登录
    		loginWithGHome(context, true, callback);
    	}else if(channelType ==1) {
    		//GHPSDK登录
    		loginWithGHPSDK(context, true, callback);
    	}else if (channelType ==4) {
    		//微博登录
    		loginWithWeibo(context, true, callback);
    	}else if (!isAppInstalled(context, channelType)) {
    		//应用未安装
    		String appName ="";
    		switch (channelType) {
			case 2:
				appName ="QQ";
				break;
			case 3:
				appName ="微信";
				break;
			case 4:
				appName ="新浪微博";
				break;
			}
    		ToastUtils.showShortToast(context, "未安装" + appName+"客户端，请先安装"+appName+"客户端");
    	}else {
    		switch (channelType) {
    		case 2:
    			loginWithQQ(context, true, callback);
    			break;
    		case 3:
    			loginWithWeChat(context, true, callback);
    			break;
    		case 4:
    			loginWithWeibo(context, true, callback);
    			break;
    		}
    		
    	}
    }
    
    /**
     * 解绑指定渠道的三方账号
     * @param context
     * @param callback
     */
    public static void delegateLogin(Activity context, int channelType,LoginCallback2 callback) {
    	unbindAccount(context, channelType,callback);
    }
    
    /**
     * Compares every installed package name to the channel's PACKAGE_NAMES entry, ignoring case. A
     * channel with no entry never matches, so the loop ends and false is returned.
     */
    public static boolean isAppInstalled(Context context,int channelType) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        String pkgName = PACKAGE_NAMES.get(channelType);
        boolean installed =false;
        for (PackageInfo packageInfo : installedPackages) {
            if (pkgName != null && pkgName.equalsIgnoreCase(packageInfo.packageName)) {
                return true;
            }
        }
        return installed ;
    }
    
    /**
     * Login starts through SDK initialization, and the result goes to a ThirdLoginCallback that is
     * given the context, forced and loginCallback.
     */
    public static void loginWithGHPSDK(Activity context,boolean forced, LoginCallback2 loginCallback) {
    	String appId = "YOUR_GHPSDK_APP_ID"; 
        GHPSDKApi.initialize(context, appId, 1, new ThirdLoginCallback(context, forced, loginCallback));
    }
    
    public static void logoutGHPSDK(Activity context, LoginCallback2 callback){
    	GHPSDKApi.logout(context, new LogoutCallback2(context, callback));
    }
    
    
    /**
     * Works like loginWithGHPSDK: initialization starts the flow, and GHomeLoginCallback carries
     * forced and loginCallback.
     */
    public static void loginWithGHome(Activity context,boolean forced, LoginCallback2 loginCallback) {
    	 String appId = "YOUR_GHOME_APP_ID"; 
    	 GHome.getInstance().initialize(context, appId, new GHomeLoginCallback(context, forced,loginCallback));
    }
    
    public static void logoutGHome(Activity context, final LoginCallback2 callback){
    	GHome.getInstance().logout(context, new GHomeLogoutListener(context, callback));
    }
    
    public static void thirdPartyLogin(Activity context, final String token, final String idInChannel, int channelType, final LoginCallback2 callback) {
        // The login path goes through HttpClientApi.apiUrl and is then signed by
        // SignedUrlBuilder.identity.
        String signedUrl = SignedUrlBuilder.identity(context, HttpClientApi.apiUrl("/api/User/Login"));

        //当前时间戳（秒）
        long nonce = System.currentTimeMillis() / 1000;

        // The nonce is the time in whole seconds, because integer division drops the remainder;
        // for example, 12,345 ms gives 12.
        String jsonStr = SignedUrlBuilder.buildJsonWithChannel(context, token, idInChannel, channelType, nonce);
        
        // The dialog is shown before the request starts and is passed both to postRaw and to both
        // response listeners.
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        
        HttpClientApi.postRaw(context, signedUrl,jsonStr, new UserInfoTypeToken2().getType(), new UserInfoLoginListener(dialog, callback, context), new LoginFailListener(dialog, context, callback), dialog);
    }
    
    public static void finishLogout(Activity context, LoginCallback2 callback) {
        // Posts with a null parameter map and follows the same show-dialog-then-post pattern as
        // the other requests.
        String signedUrl =  SignedUrlBuilder.identity(context, "/api/User/Logout");
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        HttpClientApi.postApi(context, signedUrl, (Map) null, new ObjectTypeToken2().getType(), new LoginResultHandler(dialog, context, callback), new LoginErrorListener(dialog, callback, context), dialog);        
    }
    
    /**
     * Binds a provider account through /api/User/BindAccount. The JSON body holds ticket, openId
     * and channelCode, and the success and failure listeners both get the dialog and callback.
     */
    public static void thirdPartyLoginWithContext(final Context context, final String ticket, final String openId, final int channelType, final LoginCallback2 callback) {
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        String signedUrl = SignedUrlBuilder.identity(context, HttpClientApi.apiUrl("/api/User/BindAccount"));

        //构造请求体
        JSONObject json = new JSONObject();
        
        // If a put fails, the exception is printed and the request is still sent with the fields
        // that were already added.
        try {
            // With org.json, putting a null value removes the key, so a null ticket or openId is
            // left out of the body rather than sent as null.
            json.put("ticket", ticket);
            json.put("openId", openId);
            json.put("channelCode", channelType);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
        HttpClientApi.postRaw(context, signedUrl, json.toString(), new UserInfoTypeToken().getType(), new UserInfoResponseListener(dialog, context, callback), new DismissFailListener(dialog, callback), dialog);
    }
    
    /**
     * Removes a channel binding through /api/User/UnbindAccount with only channelCode in the body.
     * ChannelRemoveListener also receives channelType.
     */
    public static void unbindAccount(final Context context, final int channelType, final LoginCallback2 callback) {
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        String signedUrl = SignedUrlBuilder.identity(context, HttpClientApi.apiUrl("/api/User/UnbindAccount"));

        //构造参数体
        JSONObject json = new JSONObject();
        
        try {
            json.put("channelCode", channelType);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
        HttpClientApi.postRaw(context, signedUrl, json.toString(), new ObjectTypeToken().getType(), new ChannelRemoveListener(dialog, context, channelType, callback), new DismissCancelListener(dialog, callback), dialog);
    }
    
    public static void loginWithWeibo(Activity context,final boolean forced,final LoginCallback2 loginCallback) {
        ToastUtils.logDebug(TAG,"开始微博授权");
        com.sina.weibo.sdk.auth.AuthInfo mWbAuthInfo = new com.sina.weibo.sdk.auth.AuthInfo(context, "YOUR_WEIBO_APP_KEY",
                "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/info/advanced", "follow_app_official_microblog");
        // The handler stays in the static field so that onActivityResult can pass the SSO result
        // back to it.
        sinaSsoHandler = new com.sina.weibo.sdk.auth.sso.SsoHandler(context, mWbAuthInfo);
        sinaSsoHandler.authorize(new WeiboLoginListener(loginCallback, forced,context));
    }    
    
    public static void loginWithQQ(Activity context,boolean forced,LoginCallback2 callback) {
        ToastUtils.logDebug(TAG, "开始QQ授权");
        // The instance is created with the application context and kept in tencentInstance. The
        // login result goes to QqLoginListener, which is given forced and the callback.
        tencentInstance = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        tencentInstance.login(context, "login", new QqLoginListener(callback, context, forced));
    }
    
    public static void loginWithWeChat(Activity context,boolean forced,LoginCallback2 callback) {
        ToastUtils.logDebug(TAG,"开始微信授权");
        // The listener is registered on MyApplication before sendReq, so it is already in place
        // before any reply can come back.
        MyApplication.setRequestCallback(new WeixinLoginListener(callback, forced, context));
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope, and the fixed state string is sent along with the request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login_fo";
        MyApplication.getWxApi().sendReq(req);
    }
    
    
    /**
     * Any pending Weibo handler gets the result first; Tencent.onActivityResultData then runs on
     * every call, whether or not a Weibo flow was pending.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (sinaSsoHandler != null) {
            sinaSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            sinaSsoHandler = null;
        }
        
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }
    
    public static boolean isLoggedIn(Context context) {
        CacheStore store = CacheStore.getInstance(context);
        // A missing store, or any login_stat other than exactly 2, counts as logged out;
        // clearLoginState writes 0, so a cleared session reads as false.
        if (store == null || store.getInt("login_stat") != 2) {
            return false;
        }
        return true;
    }
    
    /**
     * Clears cookies first, then rebuilds the session cache and wipes the cached user fields. The
     * broadcast is sent last, so its receivers see state that is already cleared.
     */
    public static void clearLoginState(Context context) {
        //clear cookies
        CookieHelper.clearCookie(context);
        //reset cached session
        SessionCache.instance = null;
        SessionCache.init(context);
             
        CacheStore store = CacheStore.getInstance(context);
        // Writes null for user_info and 0 for both the user id and login_stat.
        store.putString("user_info", (String) null);
        store.putInt("login_user_id", 0);
        store.putInt("login_stat", 0);
        
        context.sendBroadcast(new Intent("com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED"));
    }

    public static class LoginResult extends BaseData {
        public String openid;
        
        public String pf;

        public String access_token;
        
        public int ret;
    }
}
