/*
 * Common base for support-library fragments. onCreate takes the host activity, the shared cache
 * and a loading dialog, and writes the class name into the static pageName. onResume and onPause
 * report page start and end to Umeng analytics. They use the class name directly rather than the
 * shared static.
 */
package com.quararex.dna.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.utils.ViewHelper;
import com.quararex.dna.widgets.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
	
	public Activity activity;
	public Fragment self;
	public static String pageName = BaseFragment.class.getName();
	protected ViewHelper utils;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	public CacheStore appCache;
	public LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		self = this;
		appCache = CacheStore.getInstance(activity);
		loadingDialog = new LoadingDialog(activity);
		pageName = getClass().getName();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName()); //统计页面
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}
}
