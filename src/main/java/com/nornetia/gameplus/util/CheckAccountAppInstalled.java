/*
 * Asks a separate account app for a phone ticket by broadcast and returns its reply through a
 * callback; it also checks whether that app is installed, starts it, or opens a download URL.
 * registerReceiverAndGetTicket stores the callback and a progress dialog in static fields and
 * registers mReceiver for a reply action built from the caller's package name. If the app is
 * missing or too old it fails at once with code -100; otherwise it sends the request broadcast and
 * starts a five-second timeout. The reply handler or the timeout then calls the callback, clears
 * it, hides the dialog and unregisters the receiver. Since the state is static, a second call
 * before the first ends replaces the first's callback and dialog.
 */
package com.nornetia.gameplus.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.nornetia.gameplus.callback.CheckAccountAppInstalledCallback;
import com.nornetia.gameplus.config.Assembly;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CheckAccountAppInstalled {
	public static final String TAG = CheckAccountAppInstalled.class.getSimpleName();
	public static final int REQUEST_CODE_TICKET = 1;

	/**
	 * Progress dialog shown while waiting; removed by whichever path ends the request.
	 */
	static ProgressDialog mProgressDialog;
	/**
	 * Callback for the current request; set to null once delivered so the reply and the timeout do
	 * not both report.
	 */
	static CheckAccountAppInstalledCallback mycallback;

	/**
	 * Reply action for the current request, rebuilt on each call from the caller's package name.
	 */
	static String mReceiverPhoneTicketAction = "";
	/**
	 * Set by the receiver when a reply arrives; the timeout does nothing once it is true.
	 */
	static boolean isReceived = false;

	static BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// A null intent or a null action ends the request with -100 and empty strings, the
			// same result used for a timeout or a missing app.
			if (intent == null) {
				if (mProgressDialog != null)
					Util.removeProgress(mProgressDialog);
				mycallback.callback(-100, "", "", "");
				return;
			}
			String action = intent.getAction();

			if (action == null) {
				if (mProgressDialog != null)
					Util.removeProgress(mProgressDialog);
				mycallback.callback(-100, "", "", "");
				return;
			}

			// 处理 拿到activity的参数结果
			else if (action.equals(mReceiverPhoneTicketAction)) {
				isReceived = true;
				// Values reported when the reply has no extras or reading them throws: returnCode
				// -1 and empty strings.
				int returnCode = -1;
				String returnMsg = "";
				String ticket = "";
				String phoneNum = "";

				// 获取返回数据，并解析
				try {
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						returnCode = bundle.getInt("returnCode");
						returnMsg = bundle.getString("returnMsg");
						ticket = bundle.getString("ticket");
						phoneNum = bundle.getString("phoneNum");
					}
				} catch (Exception e) {
					Log.e(TAG, "try get param exception: ", e);
				}

				// 将参数传给回调
				if (mycallback != null) {
					mycallback.callback(returnCode, returnMsg, ticket, phoneNum);
				}

				// 业务代码处理完，置空
				mycallback = null;

				// 隐藏loadding
				if (mProgressDialog != null)
					Util.removeProgress(mProgressDialog);
				// 移除注册广播
				try {
					// Unregisters through the receiving context; the try block keeps an unregister
					// of a receiver the timeout already removed from throwing out of onReceive.
					context.unregisterReceiver(mReceiver);
				} catch (Exception e) {
					Log.e(TAG, "unregister receiver mReceiver exception: ", e);
				}
				
				// 测试打印
				Log.i(TAG, "returnCode: " + returnCode + "\n returnMsg: " + returnMsg + "\n hasTicket: " + (ticket != null && ticket.length() > 0) + "\n phoneNum: " + phoneNum);
			} 
		}
	};

	public static void registerReceiverAndGetTicket(final Activity activity, CheckAccountAppInstalledCallback mycallback) {
		isReceived = false;
		CheckAccountAppInstalled.mycallback = mycallback;
		// For a package named a.b the reply action is
		// a.b.receiver.GET_ACCAPP_PHONE_TICKET_RESPONSE, so only replies meant for this app match
		// the filter.
		mReceiverPhoneTicketAction = activity.getPackageName() + ".receiver.GET_ACCAPP_PHONE_TICKET_RESPONSE";

		mProgressDialog = new ProgressDialog(activity);
		mProgressDialog.setMessage(activity.getString(ResourceUtil.getStringId(activity, "gl_waitting")));
		mProgressDialog.setCancelable(false);
		Util.showProgress(mProgressDialog);

		IntentFilter filter = new IntentFilter();
		filter.addAction(mReceiverPhoneTicketAction);
		
		try {
			// Registered before the request is sent so that an early reply is not missed.
			activity.registerReceiver(mReceiver, filter);
		} catch (Exception e) {
			Log.e(TAG, "register receiver mFinishActivityReciever exception: ", e);
		}
		
		// Missing or too old: undo the dialog and receiver and report -100 before returning.
		if (!chkAccountAppInstalledAndVersion(activity)) { // 检测没安装盛大账号中心，或者版本过低
			if (mProgressDialog != null)
				Util.removeProgress(mProgressDialog);
			try {
				activity.unregisterReceiver(mReceiver);
			} catch (Exception e) {
				Log.e(TAG, "unregister receiver mReceiver exception: ", e);
			}
			mycallback.callback(-100, "", "", "");
		} else {
			
			// 超时未收到结果时回调失败
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					if (!isReceived) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The timeout is reported only while this app is in front;
								// otherwise the check reposts itself every five seconds until a
								// reply arrives or the activity is finishing.
								if (isTopActivity(activity)) {
									if (CheckAccountAppInstalled.mycallback != null) {
										CheckAccountAppInstalled.mycallback.callback(-100, "", "", "");
										CheckAccountAppInstalled.mycallback = null;
									}
									
									try {
										if (mProgressDialog != null)
											Util.removeProgress(mProgressDialog);
										activity.unregisterReceiver(mReceiver);
									} catch (Exception e) {
										Log.e(TAG, "unregister receiver mReceiver exception: ", e);
									}
								} else if (!isReceived && !activity.isFinishing()) {
									// new Handler() binds to the main looper here because this
									// code runs on the UI thread.
									new Handler().postDelayed(this, 5000);
								}
							}
						});
					}
				}
			}, 5000);

			Intent intent = new Intent();
			// The request carries the reply action so the account app knows which broadcast to
			// answer with.
			intent.setAction(Assembly.accountAppPackageName + ".RECEIVER.GET_ACCAPP_PHONE_TICKET_REQUEST");
			intent.putExtra("responseReceiverAction", mReceiverPhoneTicketAction);
			activity.sendBroadcast(intent);
		}
	}

	public static boolean chkAccountAppInstalledAndVersion(Activity activity) {
		boolean flag = false;

		PackageInfo packageInfo = null; // 包信息
		try {
			packageInfo = activity.getPackageManager().getPackageInfo(Assembly.accountAppPackageName, 0);
		} catch (Exception e) {
		}
		// A missing package leaves packageInfo null and gives false; an installed one counts only
		// when its versionCode is above 100.
		if (packageInfo != null) {
			// 对比版本
			if (packageInfo.versionCode > 100) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Same lookup as above, without the version check.
	 */
	public static boolean chkAccountAppInstalled(Activity activity) {
		boolean flag = false;

		PackageInfo packageInfo = null; // 包信息
		try {
			packageInfo = activity.getPackageManager().getPackageInfo(Assembly.accountAppPackageName, 0);
		} catch (Exception e) {
		}
		if (packageInfo != null) {
			flag = true;
		}

		return flag;
	}

	protected static boolean isTopActivity(Activity context){
		String packageName = context.getPackageName();
		ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);  
		// Reads only the topmost task and returns true when its top activity belongs to this app's
		// package.
		List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);  
		if(list.size()>0){
			System.out.println("---------------包名-----------"+list.get(0).topActivity.getPackageName());
			if(packageName.equals(list.get(0).topActivity.getPackageName())) return true;
		}
		return false;
	}
	
	/**
	 * 获取一个包名的应用并且传一个bundle过去
	 * 
	 * @param activity
	 * @param package_names
	 * @param data
	 */
	public static boolean doStartApplicationWithPackageName(Activity activity, String package_names, Bundle data) {
		// 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
		PackageInfo packageinfo = null;
		// Returns false when the package is not installed, before any intent is built.
		try {
			packageinfo = activity.getPackageManager().getPackageInfo(package_names, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent  
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);  
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);  
        resolveIntent.setPackage(packageinfo.packageName);  
      
        // 通过getPackageManager()的queryIntentActivities方法遍历  
        List<ResolveInfo> resolveinfoList = activity.getPackageManager().queryIntentActivities(resolveIntent, 0) ;  
          
        // Takes the first launcher activity found for the package; if none is found nothing is
        // started and the method returns false.
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();  
        if (resolveinfo != null) {  
            // packagename = 参数packname  
            String packageName = resolveinfo.activityInfo.packageName;  
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]  
            String className = resolveinfo.activityInfo.name;  
            
            Intent intent = new Intent(Intent.ACTION_MAIN);  
    		intent.addCategory(Intent.CATEGORY_LAUNCHER);  
    		  
    		//设置ComponentName参数1:packagename参数2:MainActivity路径   
    		ComponentName cn = new ComponentName(packageName, className);  
    		intent.setComponent(cn);  
    		// The given bundle is attached as extras of the launch intent.
    		intent.putExtras(data);
    		activity.startActivity(intent);  
			return true;
        }
		
		return false;
	}
	
	@SuppressLint("InlinedApi")
	public static void doStartDownloadIntent(Activity activity, String url) {
		// Opens the URL with ACTION_VIEW, leaving the system to pick the app that handles it.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri contentUrl = Uri.parse(url);
		intent.setData(contentUrl);
		activity.startActivity(intent);
	}
}
