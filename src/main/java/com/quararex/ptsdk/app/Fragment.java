package com.quararex.ptsdk.app;

import android.app.Activity;

/** Wraps a platform or support-v4 fragment (chosen by ClassHelper's version) and calls it by reflection. */
public class Fragment extends AppObjectBase {

	public Fragment() {
		super();
	}

	public Fragment(Object obj) {
		super();
		_object = obj;
	}

	public Activity getActivity() {
		return (Activity) ClassHelper.InvokeMethod(_object, "getActivity", new Class<?>[0]);
	}
}
