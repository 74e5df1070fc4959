/*
 * Receives JPush broadcasts and handles each one by its action. Registration,
 * notification-received, rich push and connection changes are only logged. A custom message
 * becomes a local notification whose tap intent depends on a content type code in the message's
 * JSON extras. An opened notification brings up MainActivity with the push extras.
 * dispatchPushMessage builds the intent and showNotification posts it; for type 1 no notification
 * is posted while MainActivity.isStopped is false.
 */
package com.nornetia.fo.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseWebViewActivity;
import com.nornetia.fo.main.MainActivity;
import com.quararex.dna.utils.DeviceUtils;
import com.quararex.dna.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyJPushReceiver extends BroadcastReceiver {
	
    private static final String TAG = MyJPushReceiver.class.getName();

	/**
	 * Key in the extras JSON whose string value picks the target: "0" main, "1" app module, "2"
	 * web page, "3" main with notification id 21, "4" article.
	 */
	public static final String KEY_CONTENT_TYPECODE = "content_typecode";
	
	public static final String KEY_PAGE_TITLE = "page_title";
	public static final String KEY_PAGE_URL = "page_url";
	public static final String KEY_APP_MODULE_ID = "app_moduleId";
	
	public static final String KEY_ARTICLE_ID = "article_Id";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		ToastUtils.log(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
		
		if(JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			ToastUtils.log(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		} else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			ToastUtils.log(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			dispatchPushMessage(context, bundle);
		} else if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			ToastUtils.log(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			ToastUtils.log(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if(JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			ToastUtils.log(TAG, "[MyReceiver] 用户点击打开了通知");
			// The whole bundle from the opened notification is copied into the MainActivity
			// intent.
			launchMainActivity(context, bundle);
		} else if(JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			ToastUtils.log(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			ToastUtils.log(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
		} else {
			ToastUtils.log(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 拼接所有的 intent extra 数据
	private static String bundleToString(Bundle bundle){
		StringBuilder sb = new StringBuilder();
		// The notification id and connection flag are stored as int and boolean, so they are read
		// with the matching getters; every other key is read as a string.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	// 按 content_typecode 组装跳转 Intent, 需要时显示通知
	private void dispatchPushMessage(Context context, Bundle bundle) {
		
		String title = null;
		String messageId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		
		Intent msgIntent = new Intent();
		msgIntent.setClass(context, MainActivity.class);
		// The message id is used as the action, which keeps PendingIntents for different messages
		// apart: they all share request code 0 and FLAG_UPDATE_CURRENT, so intents with an equal
		// action and class would share one PendingIntent, and the later extras would replace the
		// earlier.
		msgIntent.setAction(messageId);
		msgIntent.putExtra("messageId", messageId);

		boolean needNotification = true;
		// Every type except 3 uses id 1, so a new notification replaces the one already shown
		// under that id.
		int notifyId = 1;
		
		try {
			// Null or malformed extras, a missing key or a non-numeric id throws inside this
			// block, and the catch takes over.
			JSONObject extrasJson = new JSONObject(extras);
			String contentType = extrasJson.getString(KEY_CONTENT_TYPECODE);
			msgIntent.putExtra(KEY_CONTENT_TYPECODE, contentType);
			if("0".equals(contentType)) {
				msgIntent.setClass(context, MainActivity.class);
			} else if("2".equals(contentType)) {
				msgIntent.setClass(context, BaseWebViewActivity.class);
				msgIntent.putExtra("web_url", extrasJson.getString(KEY_PAGE_URL))
						 .putExtra("web_name", extrasJson.getString(KEY_PAGE_TITLE));
			} else if("1".equals(contentType)) {
				// The module id arrives as a string and is stored as an Integer extra, e.g. "12"
				// becomes 12.
				msgIntent.putExtra(KEY_APP_MODULE_ID, Integer.valueOf(extrasJson.getString(KEY_APP_MODULE_ID)));
				
				// These checks only log; the app state does not change what follows.
				if(DeviceUtils.isAppRunning(context)) {
					ToastUtils.log(TAG, "App 已经运行");
					if(DeviceUtils.isAppInForeground(context)) {
						ToastUtils.log(TAG, "App 处于前台");
					} else {
						ToastUtils.log(TAG, "App 处于后台台");
					}
				} else {
					ToastUtils.log(TAG, "App 未启动");
				}
				
				// Sent for every type 1 message, before the decision about the notification.
				Intent notificationIntent = new Intent("com.nornetia.fo.ACTION_SHOULD_RESTART_LISTEN");
				context.sendBroadcast(notificationIntent);
				
				// Type 1 gets a notification only when MainActivity.isStopped is true; otherwise
				// none is posted.
				if(MainActivity.isStopped) {
					ToastUtils.log(TAG, "MainActivity 关闭");
				} else {
					ToastUtils.log(TAG, "MainActivity 没有关闭");
					needNotification = false;
				}
				
			} else if("3".equals(contentType)) {
				notifyId = 21;
			} else if("4".equals(contentType)) {
				msgIntent.putExtra(KEY_ARTICLE_ID, Integer.valueOf(extrasJson.getString(KEY_ARTICLE_ID)));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			notifyId = 1;
			needNotification = true;
		}
		
		if(needNotification) {
			showNotification(context, title, message, msgIntent, notifyId);
		}
		
	}
	
	public void showNotification(Context context, String title, String content,
			Intent intent, int notificationId) {
		// A null or blank title falls back to the app name; dispatchPushMessage always passes
		// null, so its notifications always carry the app name.
		if (title == null || "".equals(title.trim())) {
			title = context.getString(R.string.app_name);
		}
		Notification notification = new Notification(R.drawable.ic_launcher, title,
				System.currentTimeMillis());
		// Sound and vibration come from the system defaults, and FLAG_AUTO_CANCEL removes the
		// notification once it is tapped.
		notification.defaults = Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		PendingIntent pendingIntent = PendingIntent.getActivity(
				context.getApplicationContext(), 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, title, content, pendingIntent);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(notificationId, notification);
	}
	
	private void launchMainActivity(Context context, Bundle bundle) {
		Intent i = new Intent(context, MainActivity.class);
		i.putExtras(bundle);
		// NEW_TASK lets a receiver context start the activity; CLEAR_TOP finishes any activities
		// above an existing MainActivity in its task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}
	
}
