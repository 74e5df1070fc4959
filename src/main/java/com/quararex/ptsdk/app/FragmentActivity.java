package com.quararex.ptsdk.app;

import android.app.Activity;

/** Gives the fragment manager of an activity: the platform one at version 0, else the support one. */
public class FragmentActivity extends AppObjectBase {

	public FragmentActivity(Activity activity) {
		super();
		_object = activity;
	}

	public FragmentManager getSupportFragmentManager() {
		String name = ClassHelper.GetAndroidVersion() == 0 ? "getFragmentManager" : "getSupportFragmentManager";
		return new FragmentManager(ClassHelper.InvokeMethod(_object, name, new Class<?>[0]));
	}
}
