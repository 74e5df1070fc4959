package com.quararex.ptsdk.api;

import android.app.Activity;

import com.quararex.ptsdk.service.ServiceApi;
import com.quararex.ptsdk.ui.LoginManager;

/** The SDK calls that GHPSDKApi runs on the UI thread. */
public class Task {

	public static class InitTaskWithResultCallback implements Runnable {
		private final String appId;
		private final GHPSDKApi.Callback callback;

		public InitTaskWithResultCallback(String appId, int whichTag, GHPSDKApi.Callback callback) {
			this.appId = appId;
			this.callback = callback;
		}

		public void run() {
			if (appId == null || appId.isEmpty()) {
				callback.callback(-1, "appId is empty", null);
				return;
			}
			ServiceApi.setAppId(appId);
			callback.callback(0, "init ok", null);
		}
	}

	public static class DestroryTaskWithResultCallback implements Runnable {
		public void run() {
			LoginManager.destroy();
		}
	}

	public static class LoginTaskWithResultCallback implements Runnable {
		private final GHPSDKApi.Callback callback;
		private final String area;
		private final Activity activity;

		public LoginTaskWithResultCallback(GHPSDKApi.Callback callback, String area, Activity activity) {
			this.callback = callback;
			this.area = area;
			this.activity = activity;
		}

		public void run() {
			ServiceApi.setareaId(area);
			LoginManager.login(activity, callback);
		}
	}

	public static class LogoutTaskWithResultCallback implements Runnable {
		private final Activity activity;
		private final GHPSDKApi.Callback callback;

		public LogoutTaskWithResultCallback(Activity activity, GHPSDKApi.Callback callback) {
			this.activity = activity;
			this.callback = callback;
		}

		public void run() {
			LoginManager.logout(activity, callback);
		}
	}

	public static class GetLoginTicketTaskWithResultCallback implements Runnable {
		private final String area;
		private final Activity activity;
		private final GHPSDKApi.Callback callback;

		public GetLoginTicketTaskWithResultCallback(String area, Activity activity, GHPSDKApi.Callback callback) {
			this.area = area;
			this.activity = activity;
			this.callback = callback;
		}

		public void run() {
			ServiceApi.setareaId(area);
			LoginManager.getTicket(activity, callback);
		}
	}

	public static class TicketLoginTaskWithResultCallback implements Runnable {
		private final String area;
		private final Activity activity;
		private final String ticket;
		private final GHPSDKApi.Callback callback;

		public TicketLoginTaskWithResultCallback(String area, Activity activity, String ticket, GHPSDKApi.Callback callback) {
			this.area = area;
			this.activity = activity;
			this.ticket = ticket;
			this.callback = callback;
		}

		public void run() {
			ServiceApi.setareaId(area);
			LoginManager.ticketLogin(activity, ServiceApi.getAppId(), ticket, callback);
		}
	}
}
