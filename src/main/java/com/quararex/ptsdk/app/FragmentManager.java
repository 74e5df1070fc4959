/*
 * Wraps a fragment manager object and forwards calls to it by reflection, wrapping any
 * transactions and fragments it returns in this package's own types.
 */
package com.quararex.ptsdk.app;

import com.quararex.mcommon.util.L;

public class FragmentManager extends AppObjectBase {

	private final String TAG = "PtstdFragmentManager";

	public FragmentManager() {

		super("FragmentManager");
		L.d(TAG, "FragmentManager");
	}

	public FragmentManager(Object fragment) {
		super();

		// A null manager is accepted and only logged; later forwarded calls then return null or
		// wrappers around null.
		if (fragment == null) {
			L.d(TAG, "FragmentManager object is null");
		}

		_object = fragment;

		L.d(TAG, "FragmentManager o");
	}

	public FragmentTransaction beginTransaction() {

		L.d(TAG, "beginTransaction");
		return new FragmentTransaction(ClassHelper.InvokeMethod(_object,
				"beginTransaction", new Class<?>[0]));
	}

	public Boolean popBackStackImmediate() {

		L.d(TAG, "popBackStackImmediate");
		return (Boolean) ClassHelper.InvokeMethod(_object,
				"popBackStackImmediate", new Class<?>[0]);
	}

	public Fragment findFragmentByTag(String tag) {

		// _object must be non-null here, because this log line dereferences it outside the
		// reflective call's exception handling.
		L.d(TAG, "findFragmentByTag tag=" + tag + ", _object="
				+ _object.getClass().getName());
		Object fragment = ClassHelper.InvokeMethod(_object,
				"findFragmentByTag", new Class<?>[] { String.class }, tag);
		if (fragment == null) {
			L.e(TAG, "object is null.tag=" + tag);
			return null;
		} else {
			L.d(TAG, "findFragmentByTag 1.1");
		}
		L.d(TAG, "findFragmentByTag 2 object=" + fragment.toString());
		L.d(TAG, "findFragmentByTag 3 object="
				+ fragment.getClass().getName());

		// A dialog fragment found here is wrapped as a plain Fragment, not as a DialogFragment.
		return new Fragment(fragment);
	}
}
