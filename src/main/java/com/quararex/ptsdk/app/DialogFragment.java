/*
 * Wraps a dialog fragment whose concrete class is chosen from ClassHelper's version:
 * DialogFragmentApp for version 0 and DialogFragmentV4 for any other. That class is built by name
 * and given this wrapper through SetDialogFrame. Each public call forwards to that object by
 * reflection, casting the result and passing a transaction's wrapped object in place of the
 * transaction itself. A failed call comes back as null.
 */
package com.quararex.ptsdk.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quararex.mcommon.util.L;
import com.quararex.ptsdk.app.support.DialogFragmentApp;
import com.quararex.ptsdk.app.support.DialogFragmentV4;

public class DialogFragment extends Fragment {

	private static final String TAG = "PtstdDialogFragment";
	public static final int STYLE_NO_FRAME = 2;
	private static final String PKG_NAME = "com.quararex.ptsdk.app.support.";
	public static final String FRAGMENT_NAME = "DialogFragment";
	public DialogFragment() {

		super();
        L.d(TAG, "DialogFragment 1");
		String className = (ClassHelper.GetAndroidVersion() == 0) ? "DialogFragmentApp"
				: "DialogFragmentV4";
		// Replaces whatever super() stored in _object with the built object, or with null if it
		// could not be built.
		_object = DialogFragment.CreateByName(className, (DialogFragment) this);
	}
	
	/**
	 * Wraps an existing object through the parent constructor without creating a new one.
	 */
	public DialogFragment(Object obj) {

		super(obj);
	}

	/**
	 * className is appended to PKG_NAME, so "DialogFragmentV4" becomes
	 * com.quararex.ptsdk.app.support.DialogFragmentV4. The result is null if that class cannot be
	 * loaded or built. The cast below follows the current version, so className must agree with it
	 * or a ClassCastException follows.
	 */
	public static Object CreateByName(String className, DialogFragment frame) {

		Object fragment = null;
		String fullPkgName = PKG_NAME + className;
		L.d(TAG, "CreateByName fullPkgName=" + fullPkgName);
		try {
			
			Class<?> clazz = Class.forName(fullPkgName);
			if (clazz != null) {
				fragment = clazz.newInstance();
			}
		} catch (Exception ex) {			
			L.d(TAG, "ex=" + ex.toString());
		}

		if (fragment != null) {

			if (ClassHelper.GetAndroidVersion() == 0) {
				L.d(TAG, "SetDialogFrame");
				DialogFragmentApp f = (DialogFragmentApp) fragment;
				f.SetDialogFrame(frame);

			} else {
				L.d(TAG, "SetDialogFrame");
				DialogFragmentV4 cf = (DialogFragmentV4) fragment;
				cf.SetDialogFrame(frame);
			}
		}
		return fragment;
	}

	@Override
	public Activity getActivity() {
		L.d(TAG, "getActivity");
		// Returns null when the forwarded call fails.
		return (Activity) ClassHelper.InvokeMethod(_object, "getActivity",
				new Class<?>[0]);
	}

	/**
	 * Uses the support v4 signature whatever the version, so transaction must wrap an
	 * android.support.v4.app.FragmentTransaction or the cast throws.
	 */
	public Integer showV4(FragmentTransaction transaction, String name) {

		L.d(TAG, "showV4 name=" + name);  
		return (Integer) ClassHelper
				.InvokeMethod(
						_object,
						"show",
						new Class<?>[] {
								android.support.v4.app.FragmentTransaction.class,
								String.class }, (android.support.v4.app.FragmentTransaction) transaction.GetObject(), name);
	}
	
	public Integer show(FragmentTransaction transaction, String name) {

		L.d(TAG, "show name=" + name + ", version=" + ClassHelper.GetAndroidVersion());  
		// Every branch overwrites the 0, so a failed call returns null rather than 0.
		Integer ret = 0;
		// Version 1 passes the support transaction type; version 0 and every other value, 2 and 3
		// included, pass the framework type.
		if (ClassHelper.GetAndroidVersion() == 1) {

			ret = (Integer) ClassHelper
					.InvokeMethod(
							_object,
							"show",
							new Class<?>[] {
									android.support.v4.app.FragmentTransaction.class,
									String.class }, (android.support.v4.app.FragmentTransaction )transaction.GetObject(), name);

		} else if (ClassHelper.GetAndroidVersion() == 0) {

			ret = (Integer) ClassHelper.InvokeMethod(_object, "show",
					new Class<?>[] { android.app.FragmentTransaction.class,
							String.class }, (android.app.FragmentTransaction) transaction.GetObject(), name);
		} else {
			L.e(TAG, "show");
			ret = (Integer) ClassHelper.InvokeMethod(_object, "show",
					new Class<?>[] {android.app.FragmentTransaction.class, String.class},
					(android.app.FragmentTransaction)transaction.GetObject(), name);
		}

		return ret;
	}

	public void dismiss() {
		L.d(TAG, "dismiss");
		ClassHelper.InvokeMethod(_object, "dismiss", new Class<?>[0]);
	}

	public void startActivity(Intent intent) {
		L.d(TAG, "startActivity");
		ClassHelper.InvokeMethod(_object, "startActivity",
				new Class<?>[] { Intent.class }, intent);
	}

	public void setStyle(int i, int j) {
		L.d(TAG, "setStyle style=" + Integer.toString(i) + ", theme=" + j);
		// The ints are boxed into the varargs array, and invoke unboxes them to match the
		// int.class parameters.
		ClassHelper.InvokeMethod(_object, "setStyle", new Class<?>[] {
				int.class, int.class }, i, j);
	}

	public Resources getResources() {

		L.d(TAG, "getResources");
		return (Resources) ClassHelper.InvokeMethod(_object, "getResources",
				new Class<?>[0]);
	}

	public FragmentManager getFragmentManager() {

		L.d(TAG, "getFragmentManager");
		// Always returns a new wrapper, one holding null if the forwarded call failed, so testing
		// this result for null cannot detect failure.
		return new FragmentManager(ClassHelper.InvokeMethod(_object,
				"getFragmentManager", new Class<?>[0]));
	}

	public Bundle getArguments() {

		L.d(TAG, "getArguments");
		return (Bundle) ClassHelper.InvokeMethod(_object, "getArguments",
				new Class<?>[0]);
	}

	public void setArguments(Bundle b) {
		L.d(TAG, "setArguments");
		ClassHelper.InvokeMethod(_object, "setArguments",
				new Class<?>[] { Bundle.class }, b);
	}

	/**
	 * These hooks only log, and onCreateView returns null, so any behavior must come from a
	 * subclass override.
	 */
	public void onCreate(Bundle savedInstanceState) {
        L.i(TAG, "onCreate");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	L.i(TAG, "onCreateView");
    	return null;
    }
    
    public void onResume() {
    	L.i(TAG, "onResume");
    }
}
