/*
 * Common base for the app's Sherlock action-bar activities. onCreate sets up the shared cache, a
 * loading dialog and a ViewHelper, then hands the action bar to the subclass's setupActionBar.
 * onResume and onPause report page start and end, and session resume and pause, to Umeng
 * analytics. The progress methods share one LoadingDialog field, which onDestroy dismisses.
 */
package com.quararex.dna.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.utils.ViewHelper;
import com.quararex.dna.widgets.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends SherlockFragmentActivity {

	public Activity activity;
	public LoadingDialog loadingDialog;
	/**
	 * Static: every onCreate and onResume overwrites it with its own class name, and onResume
	 * and onPause report whatever value it holds.
	 */
	public static String pageName = BaseActivity.class.getName();
	public CacheStore appCache;
	public com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	
	protected Button leftButton;
	protected Button rightButton;
	protected TextView titleView;
	protected ActionBar actionBar;
	protected ViewHelper utils;	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appCache = CacheStore.getInstance(this);
		activity = this;
		pageName = getClass().getName();
		loadingDialog = new LoadingDialog(this);
		// activity must already be set, because ViewHelper is built from it.
		utils = new ViewHelper(this.activity);
		actionBar = this.getSupportActionBar();
		// Called last, so a subclass's setupActionBar can use every field set above.
		setupActionBar(actionBar);
	}
	abstract public void setupActionBar(ActionBar actionBar);
	
	@Override
	protected void onResume() {
		super.onResume();
		// Set again here because another activity's onCreate or onResume may have overwritten the
		// shared static since this one was created.
		pageName = getClass().getName();
		MobclickAgent.onPageStart(pageName); //统计页面
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
	public void showProgress() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this.activity);
		}
		loadingDialog.show();
	}
	/**
	 * Always swaps in a fresh non-cancelable dialog, so later showProgress calls reuse it rather
	 * than a cancelable one.
	 */
	public void showProgressNonCancelable() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog(this.activity, false);
		loadingDialog.show();
	}
	public void dismissProgress() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		// Returning false means no options panel menu is shown for any feature.
		return false;
	}
}
