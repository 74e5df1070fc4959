/*
 * Drives the SDK's account login flow through static methods over shared state: the bound activity
 * and host callback, the tgt and guid from the last server reply, a cached device id and app
 * signature, and an auto-login session key kept in shared preferences. Each entry point (auto,
 * static, captcha, ID card, quick, ticket, SSO or third-party login) sends one ServiceApi request.
 * Every reply is routed through nextAction, which either reports success to the host callback or
 * swaps the single tagged dialog for the next verification step. init must run before the request
 * methods, because they read mContext and the stored key.
 */
package com.quararex.ptsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.quararex.mcommon.util.L;
import com.quararex.mcommon.util.PackageHelper;
import com.quararex.mcommon.util.ResourceHelper;
import com.quararex.mcommon.util.SharedPreferencesUtil;
import com.quararex.mcommon.util.SystemInfo;
import com.quararex.ptsdk.api.GHPSDKApi;
import com.quararex.ptsdk.app.DialogFragment;
import com.quararex.ptsdk.app.Fragment;
import com.quararex.ptsdk.app.FragmentActivity;
import com.quararex.ptsdk.app.FragmentManager;
import com.quararex.ptsdk.app.FragmentTransaction;
import com.quararex.ptsdk.common.network.LoadProgress;
import com.quararex.ptsdk.common.network.ObjectCallbackImp;
import com.quararex.ptsdk.common.network.ServiceException;
import com.quararex.ptsdk.model.LoginResult;
import com.quararex.ptsdk.service.ServiceApi;
import com.quararex.ptsdk.thirdlogin.ThirdLoginManager;
import com.quararex.ptsdk.utils.ScreenOrientationUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {

	/**
	 * Transaction helpers used only inside replaceFragment and closeFragment; both are set back to
	 * null at the end of each of those methods.
	 */
	static FragmentManager fm;
	static FragmentTransaction ft;
	/**
	 * The loading dialog currently shown by loadProgress, or null when none is up.
	 */
	static LoadingFragment loadingFragment;
	public static final String TAG = LoginManager.class.getSimpleName();

	/**
	 * Ticket-granting value from the last reply outside third-account mode; "0" is the value
	 * clearTgt restores. It is sent with logout, ID card login and SSO.
	 */
	private static String mTgt = "0";
	/**
	 * Back stack id returned by the first show of a step over the static login page, -1 until
	 * then. Nothing in this class sets it back to -1, so once it holds an id, later replacements
	 * take the plain add-and-commit branch.
	 */
	private static int  mBackStackId = -1;
	/**
	 * Busy flag checked by the third-party entry points and ThirdLoginRetryCallback, which report
	 * "service busy" while it is set.
	 */
	static boolean  mIsLogining = false;
	/**
	 * True only after LoginByThirdAccount; nextAction then keeps the existing tgt and does not
	 * persist the auto-login session key.
	 */
	private static boolean mIsThirdLogin = false;
	public static boolean IsLogining(){
		return mIsLogining;
	}
	public static boolean IsThirdLogin(){
		return mIsThirdLogin;
	}
	
 	public static void setTgt(String tgt) {
		mTgt = tgt;
	}

	static void clearTgt() {
		mTgt = "0";
	}
	
	static Activity mContext;
	static GHPSDKApi.Callback mCallback;
	/**
	 * Only logs when no callback is set, as after destroy; the caller still receives null.
	 */
	static public GHPSDKApi.Callback GetCallback(){
		if(mCallback == null)
			L.d(TAG,"mCallback is null");
		return mCallback;
	}
	
	static public Activity GetContext(){
		if(mContext == null)
			L.d(TAG,"mContext is null");
		return mContext;
	}
	
	/**
	 * Guid from the latest reply; sent with captcha, quick, SSO and third-party login requests.
	 */
	private static String mGuid = "";
	/**
	 * Device id and app signature are computed on first need and then reused from these statics;
	 * nothing in this class clears them.
	 */
	private static String mDeviceId;
	private static String mAppSign;
	/**
	 * Session key for silent login; init loads it from shared preferences with "" as default, so
	 * it is null only before the first init.
	 */
	private static String mAutoLoginSessionKey;
	static String mPackageName;

	public static void setGuid(String mGuid) {
		LoginManager.mGuid = mGuid;
	}

	private static void clearGuid() {
		mGuid = "";
	}
	
	private static void clearAreaId(){
		ServiceApi.setareaId("");
	}

	/**
	 * Always updates the in-memory key but persists only a non-null, non-empty one, so a reply
	 * without a key leaves the earlier stored value for the next init to reload.
	 */
	private static void saveAutoLoginSessionKey(String key) {
		L.d(TAG,"saveAutoLoginSessionKey");
		mAutoLoginSessionKey = key;
		if (mAutoLoginSessionKey != null && !mAutoLoginSessionKey.equals("")) {
			SharedPreferencesUtil
			.setSharedPreferences(
					mContext.getApplicationContext(),
					AutoLoginSessionKey, mAutoLoginSessionKey);
		}
	}

	/**
	 * Blanks the key both in memory and in shared preferences, so a later autoLogin shows the
	 * static login page. Needs mContext to be bound.
	 */
	static void clearAutoLoginSessionKey() {
		L.d(TAG,"clearAutoLoginSessionKey");
		mAutoLoginSessionKey = "";
		SharedPreferencesUtil
				.setSharedPreferences(mContext.getApplicationContext(),
						AutoLoginSessionKey, "");
	}

	/**
	 * Binds the activity and host callback, reads the package name and reloads the stored session
	 * key, replacing any value held in memory.
	 */
	public static void init(Activity activity, GHPSDKApi.Callback callback) {
		L.d(TAG,"init");
		mContext = activity;
		mCallback = callback;
		mPackageName = mContext.getPackageName();
		mAutoLoginSessionKey = SharedPreferencesUtil
				.getSharedPreferencesValue(mContext.getApplicationContext(),
						AutoLoginSessionKey, "");
		
		ThirdLoginManager.init(activity,callback);
	}

	/**
	 * Drops the per-session identifiers: tgt back to "0", guid to "" and the ServiceApi area id to
	 * "".
	 */
	static void clearCookies() {
		clearTgt();
		clearGuid();
		clearAreaId();
	}

	/**
	 * autoLogin only starts a request or shows a dialog, so mIsLogining is already false again by
	 * the time any reply arrives.
	 */
	public static void login(Activity activity, GHPSDKApi.Callback callback) {
		mIsThirdLogin = false;
		mIsLogining = true;
		init(activity, callback);
		setOrientation(activity);
		autoLogin(callback);
		mIsLogining = false;
	}

	public static void logout(Activity activity,
			GHPSDKApi.Callback callback) {
		// Third-party sessions are logged out first; the server logout then uses the current tgt
		// and session key, and LogoutCallback clears local state only on success.
		ThirdLogoutAll();
		ServiceApi.logout(mTgt, mAutoLoginSessionKey,
				new LogoutCallback(activity, null, callback));
	}

	/**
	 * Routes a reply that may carry an error. Example: an exception plus a result whose nextAction
	 * is 8 passes both early returns, so the captcha step is shown instead of the error. Both null
	 * does nothing.
	 */
	public static void nextAction(LoginResult result, ServiceException e) {
		if(result == null && e ==null)
			return;
		//有异常无结果
		if(e!= null && result==null){
			mCallback.callback((int) e.getReturnCode(),
					e.getReturnMessage(), null);
			return;
		}
		//有异常，无nextAction
		if(e!= null && result.nextAction==0){
			mCallback.callback((int) e.getReturnCode(),
					e.getReturnMessage(), null);
			return;
		}
		//有结果
		if(result!= null)
			nextAction(result);
		//有异常
		else if(e !=null)
			mCallback.callback((int) e.getReturnCode(),
					e.getReturnMessage(), null);
	}

	/**
	 * Applies a server reply: guid is always taken, tgt only outside third-account mode, then the
	 * nextAction code picks the outcome. Codes not listed below fall to default, which neither
	 * changes the UI nor calls the host back.
	 */
	public static void nextAction(LoginResult result) {
		L.d(TAG,"nextAction nextaction="+result.nextAction+",mIsThirdLogin="+mIsThirdLogin);
		setGuid(result.guid);
		if(!IsThirdLogin())
			setTgt(result.tgt);
		Bundle b = new Bundle();
		switch (result.nextAction) {
		// 登录成功
		case 0:
			// Success: the host receives code 0 with sndaId and ticket, after the login dialog has
			// been removed.
			Map<String, String> args = new HashMap<String, String>();
			args.put("sndaId", result.sndaId);
			args.put("ticket", result.ticket);
			L.d(TAG,"nextAction  ddd,mIsThirdLogin="+mIsThirdLogin);
			if(!IsThirdLogin())
				saveAutoLoginSessionKey(result.autoLoginSessionKey);
			closeFragment();
			mCallback.callback(0, "ok", args);
			break;
		// 首页
		case 2:
			replaceFragment(new StaticLoginFragment());
			break;
		case 8:
			b.putString("checkCodeUrl", result.checkCodeUrl);
			CheckVerificationCodeFragment verificationFragment = new CheckVerificationCodeFragment();
			verificationFragment.setArguments(b);
			replaceFragment(verificationFragment);
			break;
		case 13:
			// Requires deviceDisplayType to be non-null. Both branches pass result.challenge,
			// under a different argument key for each fragment; any type other than exactly "A8"
			// takes the six-digit path.
			if (result.deviceDisplayType.equals("A8")) {
				b.putString("challengeCode", result.challenge);
				CheckChallengeKeyFragment challengeFragment = new CheckChallengeKeyFragment();
				challengeFragment.setArguments(b);
				replaceFragment(challengeFragment);
			} else {
				b.putString("secret", result.challenge);
				CheckSecretKeySixFragment sixsecretFragment = new CheckSecretKeySixFragment();
				sixsecretFragment.setArguments(b);
				replaceFragment(sixsecretFragment);
			}
			break;
		case 18:
			b.putString("card", result.challenge);
			CheckSecurityCardFragment securityCardFragment = new CheckSecurityCardFragment();
			securityCardFragment.setArguments(b);
			replaceFragment(securityCardFragment);
			break;
		case 202:
			L.d(TAG,"NEXTACTION_FCM");
			replaceFragment(new UserDataFillFragment());
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps at most one login dialog on screen, because any fragment tagged "dialog_fragment" is
	 * removed in the same transaction that adds the new one. Only the first replacement over the
	 * static login page is pushed on the back stack and shown through show, whose id is recorded.
	 * Every other case adds and commits allowing state loss, so the commit does not throw after
	 * the activity has saved its state.
	 */
	public static void replaceFragment(DialogFragment newFragment) {

		L.d(TAG, "replaceFragment mBackStackId="+mBackStackId+",fragment="+newFragment.toString());
		
		// The manager is obtained again from the current mContext on every call, so a rebound
		// activity is picked up.
		fm = new FragmentActivity(mContext).getSupportFragmentManager();
		// A null manager or transaction is only logged; the calls that follow need them non-null.
		if (fm == null) {
			L.e(TAG, "fm is null");
		}
		ft = fm.beginTransaction();
		if (ft == null) {
			L.e(TAG, "ft is null");
		}
		
		Fragment prev = fm.findFragmentByTag("dialog_fragment");
	    if (prev != null) {
	    	L.d(TAG, "prev is not null");
	    	ft.remove(prev);
	    }
	    
    	if(prev instanceof StaticLoginFragment && mBackStackId == -1){
    		ft.addToBackStack(null);
    		// Commit the transaction
    	    mBackStackId = newFragment.show(ft, "dialog_fragment");
	
    	}else{
    		L.d(TAG, "prev not staticlogin");
    		ft.add(newFragment, "dialog_fragment");
    		
			ft.commitAllowingStateLoss();
    	}
		
		// Clearing the static fields keeps no transaction alive past this call.
		ft = null;
		fm = null;
	}

	/**
	 * Removes the tagged dialog without adding a replacement; called only when nextAction reports
	 * success.
	 */
	private static void closeFragment() {
		L.d(TAG, "closeFragment");
		fm = new FragmentActivity(mContext).getSupportFragmentManager();
		ft = fm.beginTransaction();
		Fragment prev = fm.findFragmentByTag("dialog_fragment");
	    if (prev != null) {
		ft.remove(prev);
	    }
	    ft.commitAllowingStateLoss();
	    fm = null;
	    ft = null;
		
	}
	
	/**
	 * One shared set of progress hooks, handed to every request callback in this class except the
	 * logout one.
	 */
	private static LoadProgress loadProgress = new LoadProgress() {

		@Override
		public void showLoadingView(Activity activity) {
			// Only one loading dialog at a time: a show while one exists does nothing.
			if (loadingFragment == null) {
				loadingFragment = (LoadingFragment) LoadingFragment.newInstance();
				if (!loadingFragment.isAdded())
					loadingFragment.show(mContext.getFragmentManager(), "");
			}
		}

		@Override
		public void hideLoadingView(Activity activity) {
			// Clearing the field after dismissal lets the next show create a new instance.
			if (loadingFragment != null && loadingFragment.isAdded()) {
				loadingFragment.dismissAllowingStateLoss();
				loadingFragment = null;
			}

		}

		@Override
		public void showMessage(String msg) {
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		}
	};

	// 初始登录
	public static void autoLogin(GHPSDKApi.Callback callback) {
		// The key is "" when nothing was stored, so the user gets the static login page; otherwise
		// the stored key is sent and the reply goes through nextAction. Requires init first so the
		// key is non-null.
		if (mAutoLoginSessionKey.isEmpty()) {
			// 首页
			replaceFragment(new StaticLoginFragment());
		} else {
			ServiceApi.autoLogin(mAutoLoginSessionKey, 
					new ObjectCallbackImp<LoginResult>(mContext, loadProgress) {

				@Override
				protected void onSuccess(final LoginResult result) {
					L.d(TAG, "autoLogin onSuccess nextaction=" + result.nextAction);
					nextAction(result);
				}

				@Override
				public void onFailure(ServiceException e, LoginResult result) {
					super
							.onFailure(e, result);
					nextAction(result, e);
				}
			});
		}
	}

	// 静态登录
	public static void staticLogin(String loginName, String password) {
		// Returns with only a log when no activity is bound, so the host callback is not invoked.
		if (mContext == null) {
			L.e(TAG, "Activity is null");
			return;
		}
		// The device id is read once here and reused by later static, ticket and third-party
		// logins.
		if (mDeviceId == null) {
			if (mContext != null)
				mDeviceId = new SystemInfo(mContext)
						.getDeviceId();
		}
		ServiceApi.staticLogin(loginName, password, mDeviceId,
				new ObjectCallbackImp<LoginResult>(mContext, loadProgress) {

					@Override
					protected void onSuccess(LoginResult result) {
						L.d(TAG, "staticLogin onSuccess nextaction="
								+ result.nextAction);
						nextAction(result);
					}

					@Override
					public void onFailure(
							ServiceException e,
							LoginResult result) {
						super
								.onFailure(e, result);
						nextAction(result, e);
					}
				});
	}

	// 身份证登录
	public static void fcmLogin(String name, String idCard, String noticeUrl) {
		if (mContext == null) {
			L.e(TAG, "Activity is null");
			return;
		}

		// Sends the held tgt, which nextAction stores before showing any step.
		ServiceApi.fcmLogin(mTgt, name, idCard,
				noticeUrl, new ObjectCallbackImp<LoginResult>(mContext, loadProgress) {

					@Override
					protected void onSuccess(LoginResult result) {
						L.d(TAG, "fcmLogin onSuccess nextaction="
								+ result.nextAction);
						nextAction(result);
					}

					@Override
					public void onFailure(
							ServiceException e,
							LoginResult result) {
						super
								.onFailure(e, result);
						nextAction(result, e);
					}
				});
	}

	// 验证码登录--
	public static void checkCodeLogin(String checkcode) {
		if (mContext == null) {
			L.e(TAG, "Activity is null");
			return;
		}

		// mGuid is the one nextAction stored from the reply that led to this step.
		ServiceApi.checkCodeLogin(mGuid, checkcode,
				new ObjectCallbackImp<LoginResult>(mContext, loadProgress) {

					@Override
					protected void onSuccess(LoginResult result) {
						L.d(TAG, "CheckCodeLoginCallback onSuccess nextaction="
								+ result.nextAction);
						nextAction(result);
					}

					@Override
					public void onFailure(
							ServiceException e,
							LoginResult result) {
						super
								.onFailure(e, result);
						nextAction(result, e);
					}
				});
	}
	
	//第三方获取ticket接口
	public static void getTicket(Activity activity, GHPSDKApi.Callback callback){
		// Rebinds through init, then sends the held tgt and guid; a reply with nextAction 0
		// reports the new ticket to the host.
		mIsThirdLogin = false;
		init(activity, callback);
		ServiceApi.ssoLogin(mTgt,mGuid, 
				new ObjectCallbackImp<LoginResult>(mContext,loadProgress) {

					@Override
					protected void onSuccess(LoginResult result) {

						L.d(TAG, "ssoLogin onSuccess nextaction="
								+ result.nextAction);
						nextAction(result);
					}

					@Override
					public void onFailure(
							ServiceException e,
							LoginResult result) {
						super
								.onFailure(e, result);
						nextAction(result, e);
					}
				});
	}

	// 票据登录
	public static void ticketLogin(Activity activity,String appid, String ticket ,GHPSDKApi.Callback callback) {
		// Leaving third-account mode means a successful reply stores the new tgt and session key.
		mIsThirdLogin = false;
		init(activity, callback);
		if (mAppSign == null) {
			mAppSign = PackageHelper.getPackageSign(activity, mPackageName);
		}
		if (mDeviceId == null) {
			mDeviceId = new SystemInfo(activity)
					.getDeviceId();
		}
		// TicketLoginCallback forwards the reply to nextAction like the inline callbacks above.
		ServiceApi.ticketLogin(appid, ticket, mDeviceId, mPackageName, mAppSign, 
				new TicketLoginCallback(mContext, loadProgress));
	}
	
	// 快速登录
	public static void dynamicLogin(int type, String value) {
		if (mContext == null) {
			L.e(TAG, "Activity is null");
			return;
		}

		// type and value are passed through unchanged along with the current guid.
		ServiceApi.dynamicLogin(mGuid, type, value, 
				new ObjectCallbackImp<LoginResult>(mContext, loadProgress) {

					@Override
					protected void onSuccess(LoginResult result) {
						L.d(TAG, "dynamicLogin onSuccess nextaction="
								+ result.nextAction);
						nextAction(result);
					}

					@Override
					public void onFailure(
							ServiceException e,
							LoginResult result) {
						super
								.onFailure(e, result);
						nextAction(result, e);
					}
				});
	}

	/**
	 * -1 means no orientation was preset, so the orientation ScreenOrientationUtil derives from
	 * the activity is requested instead.
	 */
	public static void setOrientation(Activity activity) {
		if (ScreenOrientationUtil.getPresetScreenOrientation() == -1) {
			activity.setRequestedOrientation(ScreenOrientationUtil
					.getScreenOrientation(activity));
		} else {
			activity.setRequestedOrientation(ScreenOrientationUtil
					.getPresetScreenOrientation());
		}
	}

	//显示第三方登录界面
	public static void ShowThirdLoginFragment(){
		L.d(TAG,"ShowThirdLoginFragment");
		replaceFragment(new ThirdLoginFragment());
	}
	
	/**
	 * Shared preferences key under which the auto-login session key is stored.
	 */
	private final static  String AutoLoginSessionKey = "autoLoginSessionKey";
	
	//是否任意第三方登录软件存在
	static boolean isAnyThirdLoginExist(){
		L.d(TAG,"isAnyThirdLoginExist");
		return ThirdLoginManager.isAnyThirdLoginExist(mContext);
	}
	
	static boolean CheckThirdApp(Activity context, int type){
		L.d(TAG,"CheckThirdApp companyid="+Integer.toString(type));
		return ThirdLoginManager.CheckThirdApp(context,type);
	}
	
	static boolean ThirdLogin(int type){
		L.d(TAG,"ThirdLogin companyid="+Integer.toString(type));
		return ThirdLoginManager.Login(mContext,type);
	}
	
	static boolean ThirdLogoutAll(){
		L.d(TAG,"ThirdLogoutAll");
		 return ThirdLoginManager.LogoutAll(mContext);
	}
	
	static boolean ThirdLogout(int type){
		L.d(TAG,"ThirdLogout companyid="+Integer.toString(type));
		return ThirdLoginManager.Logout(mContext,type);
	}
	
	/**
	 * Receives the third-party SDK outcome. Code 0 sends the returned token to the server: company
	 * 305 through the ticket login request with the area id and cached device id and signature,
	 * others through thirdPartyLogin with the guid. Any other code only finishes the activity.
	 * Returns false only when no activity is bound or the callback cannot be built; a failed code
	 * still returns true.
	 */
	public static boolean ThirdLoginCallback(Activity activity,int companyId,int code,final String appId,final Map<String, String> map){
		L.d(TAG,"ThirdLoginCallback code="+Integer.toString(code)+", companyId="+companyId);
		
		if(mContext == null)
		{
			L.e(TAG, "Activity is null");
			return false;
		}
		
		if(code==0){
			ObjectCallbackImp<LoginResult> Callback;
			try{
				// This callback finishes the given activity once the server replies.
				Callback = new ThirdLoginResultCallback(activity, loadProgress);
			}
			catch(Exception e)
			{
				L.e(TAG, "ThirdLoginCallback 4 code="+e.toString());
				return false;
			}
			if(companyId == 305){
				if (mDeviceId == null) {
					if (mContext != null)
						mDeviceId = new SystemInfo(mContext)
								.getDeviceId();
				}
				
				if (mAppSign == null) {
					mAppSign = PackageHelper.getPackageSign(activity, mPackageName);
				}
				
				ServiceApi.ticketLogin(map.get("token"), 
						ServiceApi.getareaId(), mDeviceId, mPackageName, mAppSign, Callback);
			}
			else
				ServiceApi.thirdPartyLogin(mGuid,Integer.toString(companyId),map.get("token"),Callback);
			
		}
		else{
			if(activity != null){
				activity.finish();
				L.d(TAG, "ThirdLoginCallback 5 context="+activity.toString());
			}
		}
		
      L.d(TAG,"ThirdLoginCallback code="+Integer.toString(code));
      
      return true;
		
	}
	
	/**
	 * True only when type appears in the company id array resource and CheckThirdApp accepts it; a
	 * type missing from the array returns false without calling CheckThirdApp. A null or finishing
	 * activity also gives false.
	 */
	public static boolean IsCompanyExist(Activity context,int type){
		
		if (context == null || context.isFinishing()) {
			L.w(TAG,"IsCompanyExist param error.");
			return false;
		}
		int[] mCompanyIds = context
				.getResources()
				.getIntArray(
						ResourceHelper
								.getId(context,
										"R.array.ptsdk_third_login_companyId_list"));
		
		for(int i = 0 ; i< mCompanyIds.length;i++){
			if(type == mCompanyIds[i]){
				if(CheckThirdApp(context, mCompanyIds[i])){
					L.w(TAG,"IsCompanyExist success type="+type);
					return true;
				}
			}
		}
		
		return false;
	}
	
	//有自动登录凭据时先自动登录，失败后再走第三方登录
	public static boolean thirdLogin(Activity activity, int type,
			GHPSDKApi.Callback callback) {
		// type 0 runs the normal login. Otherwise a stored session key is tried first with
		// ThirdLoginRetryCallback, which launches the third-party app if auto-login fails; with no
		// key the app is launched directly after the availability and busy checks. Returns false
		// for a bad activity, an unavailable company or a set busy flag, otherwise ThirdLogin's
		// result or true.
		L.d(TAG,"thirdLogin type="+type);
		if (activity == null || activity.isFinishing()) {
			if (callback != null) {
				callback.callback(-1, "Activity 参数无效.", null);
			}
			return false;
		}

		// Third-account mode is off here, so a successful reply stores tgt and session key.
		mIsThirdLogin = false; 
		
		
		boolean thirdLoginResult = true;
		if (type == 0) {
			login(activity, callback);
		} else {
			LoginManager.mContext = activity;
			LoginManager.mCallback = callback;
			
			// The key is null only before any init, so it is loaded here from shared preferences.
			if (mAutoLoginSessionKey == null) {
				mAutoLoginSessionKey = SharedPreferencesUtil
						.getSharedPreferencesValue(activity.getApplicationContext(),
								AutoLoginSessionKey, "");
			}
			if (mAutoLoginSessionKey != null
					&& !mAutoLoginSessionKey.isEmpty()) {
				mIsLogining = true;

				LoginManager.init(activity, callback);
				LoginManager.setOrientation(LoginManager.mContext);
				ServiceApi.autoLogin(mAutoLoginSessionKey,
						new ThirdLoginRetryCallback(mContext, loadProgress,
								type));
				mIsLogining = false;
			} else {
				if (!IsCompanyExist(activity, type)) {
					mCallback.callback(-1, "此登录方式不可用。", null);
					thirdLoginResult = false;
				} else {
					if (mIsLogining) {
						mCallback.callback(-1, "服务忙，请稍后再试.", null);
						thirdLoginResult = false;
					} else {
						mIsLogining = true;

						mPackageName = activity.getPackageName();

						ThirdLoginManager.init(activity, callback);

						mIsLogining = false;
						thirdLoginResult = ThirdLogin(type);
					}
				}
			}
		}

		return thirdLoginResult;
	}
	
	//第三方直接走第三方登录接口
	public static boolean LoginByThirdAccount(Activity activity, int type,
			GHPSDKApi.Callback callback) {
		// Like thirdLogin but without trying the stored session key and with third-account mode
		// on, so nextAction keeps the current tgt and persists no session key. type 0 opens the
		// static login page directly, without init.
		boolean thirdLoginResult = true;
		L.d(TAG,"LoginByThirdAccount type="+type);
		if (activity == null || activity.isFinishing()) {
			if (callback != null) {
				callback.callback(-1, "Activity 参数无效.", null);
			}
			return false;
		}

		mIsThirdLogin = true; 
		LoginManager.mContext = activity;
		LoginManager.mCallback = callback;
		
		if (type == 0) {
			mIsLogining = true;
			// 首页
			replaceFragment(new StaticLoginFragment());
			mIsLogining = false;
		} else {
			if (!IsCompanyExist(activity, type)) {
				mCallback.callback(-1, "此登录方式不可用。", null);
				thirdLoginResult = false;
			} else {
				if (mIsLogining) {
					mCallback.callback(-1, "服务忙，请稍后再试.", null);
					thirdLoginResult = false;
				} else {
					mIsLogining = true;

					mPackageName = activity.getPackageName();

					ThirdLoginManager.init(activity, callback);

					mIsLogining = false;
					thirdLoginResult = ThirdLogin(type);
				}
			}
		}

		return thirdLoginResult;
	}
	
	/**
	 * Clears tgt, guid and area id and unbinds the activity and callback; the stored auto-login
	 * key stays, and the mContext-guarded request methods return early until an activity is bound
	 * again.
	 */
	public static void destroy() {
		clearCookies();
		mContext = null;
		mCallback = null;

	}
	
}
