/*
 * Keeps one static version code that picks the fragment package wrappers target, and forwards
 * calls to wrapped objects by reflection. Every caller in the process shares that value, so it
 * must be set before wrappers are built. The invoke helpers swallow every exception, so a null
 * result means a null or void return or a failure.
 */
package com.quararex.ptsdk.app;

import com.quararex.mcommon.util.L;

import java.lang.reflect.Method;

public class ClassHelper {

	// 0, android, 1,v4, 2,v7, 3,v13
	private static int _androidVersion = 0;
	private static final String TAG = "ClassHelper";

	public static void SetAndroidSdkVersion(int version) {
		 _androidVersion = version;
	}
	
	public static boolean SetAndroidSdkVersion(String name) {

		boolean ret = true;
		if (name.contains("android.app.")) {
			_androidVersion = 0;
		} else if (name.contains("android.support.v4.app.")) {
			_androidVersion = 1;
		} else if(name.contains("android.support.v7.app.")){
			_androidVersion = 2;
		} else if(name.contains("android.support.v13.app.")){
			_androidVersion = 3;
		} else {
			L.e(TAG, "SetAndroidVersion pkg=" + name);
			_androidVersion = 0;
			ret = false;
		}

		L.d(TAG, "SetAndroidVersion version=" + Integer.toString(_androidVersion));
		return ret;
	}
	
	public static void SetAndroidSdkVersion(Class<?> c) {

		L.d(TAG, "SetAndroidVersion class");
		if (c != null) {

			// Starts from c's superclass, not c, and climbs until a superclass name matches: a
			// subclass of android.support.v4.app.DialogFragment yields 1, while a chain with no
			// match ends after java.lang.Object with the version left at 0.
			boolean again = false;
			do {
				again = false;
				Class<?> parent = c.getSuperclass();				
				if(parent != null){
					if(!SetAndroidSdkVersion(parent.getName())){						
						again = true;
						c = parent;
					}				
				}

			} while (again);
			L.d(TAG, "SetAndroidVersion version=" + Integer.toString(_androidVersion));
		}
	}

	public static int GetAndroidVersion() {
		return _androidVersion;
	}

	public static Object InvokeMethod(Object obj, String methodName,
			Class<?>[] t, Object... param) {

		Object fragment = null;
		try {

			L.d(TAG, "InvokeMethod, obj=" + obj.toString() + ", methodName="+methodName);

			Class<?> objType = obj.getClass();
			// getMethod finds only public methods, inherited ones included, and throws rather than
			// returning null when nothing matches t; primitive returns come back boxed and void
			// returns as null.
			Method method = objType.getMethod(methodName, t);
			if (method == null) {
				L.e(TAG, "InvokeMethod method is null.");
			} else {
				L.d(TAG, "InvokeMethod method name=" + method.toString()
						+ ", obj=" + obj.toString() + ",methodName = "
						+ methodName);
				fragment = method.invoke(obj, param);
			}
		} catch (Exception ex) {
			
			ex.printStackTrace();
			L.d(TAG, "InvokeMethod InvokeMethod, ex=" + ex.toString());
		}

		return fragment;
	}

	public static Object InvokeSuperMethod(Object obj, String methodName,
			Class<?>[] t, Object... param) {

		Object fragment = null;
		try {
			L.d(TAG, "InvokeSuperMethod methodName=" + methodName);

			Class<?> objType = obj.getClass();
			Class<?> superClass = objType.getSuperclass();

			// The superclass lookup only requires the signature to exist there; invoke still
			// dispatches virtually on obj.
			Method method = superClass.getMethod(methodName, t);
			if (method != null) {
				L.d(TAG, "InvokeSuperMethod method name=" + method.toString()
						+ ", obj=" + obj.toString() + ",methodName = "
						+ methodName);
				fragment = method.invoke(obj, param);
			}

		} catch (Exception ex) {
			
			ex.printStackTrace();
			L.d(TAG, "InvokeSuperMethod, ex=" + ex.toString());
		}

		return fragment;
	}
}
