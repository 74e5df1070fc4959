package com.quararex.ptsdk.api;

import android.app.Activity;
import android.util.Log;

import com.quararex.mcommon.util.L;
import com.quararex.mcommon.util.ThreadUtil;
import com.quararex.ptsdk.app.ClassHelper;
import com.quararex.ptsdk.service.ServiceApi;
import com.quararex.ptsdk.ui.LoginManager;

import java.util.Map;

/**
 * GHPPlatform - SDK App层接口API类
 */
public class GHPSDKApi {

    //! tag.
    private static final String TAG = GHPSDKApi.class.getSimpleName();
    
    //! 回调函数.
    public interface Callback
    {
    	/**
    	 * 执行回调.
    	 * @param error 错误码
    	 * @param msg 错误消息
    	 * @param extra 附加数据
    	 */
        public void callback(int error, String msg, Map<String, String> extra); 
    }

	/**
	 * 初始化GHP SDK.
	 * @param activity 全局上下文.
	 * @param appId 游戏ID
	 * @param callback 回调函数
	 */
	public static void initialize(Activity activity, String appId, Callback callback) {
		// -1 is the default whichTag described by the four-argument overload.
		initialize(activity, appId, -1, callback);
	}
	
	/**
	 * 初始化GHP SDK.
	 * @param activity 全局上下文.
	 * @param appId 游戏ID
	 * @param whichTag 默认传入-1 即可
	 * @param callback 回调函数
	 */
	public static void initialize(Activity activity, String appId, int whichTag, Callback callback) {
		L.d(TAG, String.format("initialize(appId=%s)", appId));
		// This runs on the caller's thread before the init task is posted.
		ClassHelper.SetAndroidSdkVersion(activity.getClass());
        // The task runs on the UI thread, so initialize returns before init finishes, and the
        // result arrives through callback.
        ThreadUtil.runOnUiThread(activity, new com.quararex.ptsdk.api.Task.InitTaskWithResultCallback(appId, whichTag, callback));
	}

	/**
	 * 释放GHP SDK资源
	 * @param activity (Activity instance)
	 */
	public static void destory(Activity activity) {
		L.d(TAG, "GHPSDKApi.destory() -> end");
		ThreadUtil.runOnUiThread(activity, new com.quararex.ptsdk.api.Task.DestroryTaskWithResultCallback());
	}

	/**
	 * dialog 登陆接口
	 * @param activity (Activity instance)
	 * @param area (统一分配的AreaId)
	 * @param callback 
	 */
	public static void login(Activity activity, String area, Callback callback) {
		L.d(TAG, String.format("login(areaId=%s)", area));
		ThreadUtil.runOnUiThread(activity, new com.quararex.ptsdk.api.Task.LoginTaskWithResultCallback(callback, area, activity));
	}
	
	/**
	 * 注销接口
	 * @param activity (Activity instance)
	 * @param callback
	 */
	public static void logout(Activity activity, Callback callback) {
		L.d(TAG, "logout");
		ThreadUtil.runOnUiThread(activity, new com.quararex.ptsdk.api.Task.LogoutTaskWithResultCallback(activity, callback));
	}

	/**
	 * 获取登陆票据接口
	 * @param activity (Activity instance)
	 * @param area (统一分配的AreaId)
	 * @param callback 
	 */
	public static void getTicket(Activity activity, String area, Callback callback) {
		L.d(TAG, String.format("getTicket(areaId=%s)", area));
		ThreadUtil.runOnUiThread(activity, new com.quararex.ptsdk.api.Task.GetLoginTicketTaskWithResultCallback(area, activity, callback));
	}
	
	/**
	 * 票据登录接口
	 * @param activity (Activity instance)
	 * @param ticket 登陆票据
	 * @param area (统一分配的AreaId)
	 * @param callback 
	 */
	public static void ticketLogin(Activity activity, String ticket, String area, Callback callback) {
		L.d(TAG, String.format("ticketLogin(areaId=%s)", area));
		ThreadUtil.runOnUiThread(activity, new com.quararex.ptsdk.api.Task.TicketLoginTaskWithResultCallback(area, activity, ticket, callback));
	}

	/**
	 * 设置是否开启日志
	 * @param isEnableLog (是否开启调试日志：true → 开启 ; false → 不开启)
	 */
	public static void enableLog(boolean isEnableLog) {
		if (isEnableLog)
		{
			// VERBOSE lets every log level through, while ASSERT below suppresses all but
			// assert-level logs.
			L.setLevel(Log.VERBOSE);
		}
		else
		{
			L.setLevel(Log.ASSERT);
		}
	}

	public static void thirdLogin(Activity activity, int type, String areaId, Callback callback)
	{
		L.d(TAG, "thirdLogin type=" + type+",areaId="+areaId);
		ThreadUtil.runOnUiThread(activity, new Runnable()
		{
			public void run()
			{
				// A third-party login started while another is running is refused with error -1
				// and null extra. Without a callback it is dropped silently.
				if (LoginManager.IsLogining()) {
					if(callback != null){
						callback.callback(-1, "the service is busy.", null);
					}
					return;
				}
				// The area id is set before the login starts, so the login uses it.
				ServiceApi.setareaId(areaId);
				LoginManager.thirdLogin(activity, type, callback);
			}
		});
	}

	public static void LoginByThirdAccount(Activity activity, int type, String areaId, Callback callback)
	{
		L.d(TAG, "LoginByThirdAccount type=" + type+",areaId="+areaId);

		ThreadUtil.runOnUiThread(activity, new Runnable()
		{
			public void run()
			{
				// Unlike thirdLogin, this makes no busy check before starting.
				ServiceApi.setareaId(areaId);
				LoginManager.LoginByThirdAccount(activity, type, callback);
			}
		});
	}
	
	public static boolean IsThirdLoginEnable(Activity activity, int loginType)
	{
		L.d(TAG, "IsThirdLoginEnable type=" + loginType);
		boolean bRet = true;
		// Type 0 is always reported as enabled without a lookup. Other types depend on
		// LoginManager.IsCompanyExist.
		if (loginType == 0)
		{
			bRet = true;
		} else
		{
			bRet = LoginManager.IsCompanyExist(activity, loginType);
		}
		return bRet;
	}
}
