/*
 * Splash screen base. onCreate shows the splash layout, reads the cached login state, lets the
 * subclass set up background and logo, then starts a loader thread. The thread reads the Wi-Fi MAC
 * address through DeviceUtils2, waits 500 ms and posts MSG_LOAD_DONE. SplashHandler turns that
 * message into the subclass's onLoadingFinished on the thread that created the activity.
 */
package com.quararex.dna.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quararex.dna.R;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.utils.DeviceUtils2;
import com.quararex.dna.widgets.LoadingDialog;

public abstract class SplashActivity extends Activity {
	public Activity activity;
	static final String TAG = SplashActivity.class.getSimpleName();
	protected CacheStore appCache;
	private int loginState;
	protected LoadingDialog loadingDialog;
	private SplashLoadTask loadingTask;
	private int splashCount = 0;
	/**
	 * Must match case 1 in SplashHandler.
	 */
	private static final int MSG_LOAD_DONE = 1;
	
	@SuppressLint("HandlerLeak")
	public Handler handler = new SplashHandler(this);
	public abstract void setupContent();
	public abstract void onLoadingFinished();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash_act);
		appCache = CacheStore.getInstance(this);
		loadingDialog = new LoadingDialog(this);
		activity = this;
		loginState = appCache.getInt("login_stat");

		FrameLayout background = (FrameLayout)findViewById(R.id.background);
		ImageView logoView = (ImageView)findViewById(R.id.logo);

		initBackground(background);
		initLogo(logoView);
		startLoadingTask();
	}
	@SuppressLint("HandlerLeak")
	class SplashLoadTask implements Runnable {

		@Override
		public void run() {
			try {
				DeviceUtils2.getWifiMacAddress(activity);
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The check and the send share the activity's lock with onDestroy's clear-and-remove,
			// so no message can be posted after onDestroy has purged the queue.
			synchronized (SplashActivity.this) {
				if (loadingTask == this) {
					handler.sendEmptyMessage(MSG_LOAD_DONE);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A started thread keeps running, but once the reference is cleared it no longer sends
		// MSG_LOAD_DONE, and any queued one is dropped.
		synchronized (this) {
			if (loadingTask != null) {
				loadingTask = null;
			}
			handler.removeMessages(MSG_LOAD_DONE);
		}
	}

	private void startLoadingTask() {
		loadingTask = new SplashLoadTask();
		(new Thread(loadingTask)).start();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public abstract void initBackground(FrameLayout background);
	public abstract void initLogo(ImageView logoView);
}
