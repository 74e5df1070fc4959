/*
 * Holds one object created by reflection in _object and is the shared base for wrappers that
 * forward calls to it. The object is built from a short class name under the package picked by
 * ClassHelper's version, from a full class name, or not at all so a subclass can fill it in; any
 * load or construction failure is only logged and leaves _object null.
 */
package com.quararex.ptsdk.app;

import com.quararex.mcommon.util.L;

public abstract class AppObjectBase {

	private final String TAG = "PtstdFragment";
	protected Object _object = null;

	public AppObjectBase() {		
		L.d(TAG, "AppObjectBase");
	}
	
	public AppObjectBase(String pkgName) {
		
		L.d(TAG, "AppObjectBase 1 className="+pkgName);
		try {
			
			Class<?> clazz = null;
			// Version 1 with "FragmentManager" loads android.support.v4.app.FragmentManager; any
			// version outside 0 to 3 leaves clazz null.
			if(ClassHelper.GetAndroidVersion() == 0) {
				clazz = Class.forName("android.app." + pkgName);
			}else if(ClassHelper.GetAndroidVersion() == 1) {
				clazz = Class.forName("android.support.v4.app." + pkgName);
			}else if(ClassHelper.GetAndroidVersion() == 2) {
				clazz = Class.forName("android.support.v7.app." + pkgName);
			}else if(ClassHelper.GetAndroidVersion() == 3) {
				clazz = Class.forName("android.support.v13.app." + pkgName);
			}
			
			if (clazz != null) {
				_object = clazz.newInstance();
			}
		} catch (Exception ex) {			
			L.d(TAG, "ex="+ex.toString());
		}
	}
	
	public AppObjectBase(String fullPkgName, boolean flag) {
		
		L.d(TAG, "AppObjectBase className="+fullPkgName);
		
		try {
			
			Class<?> clazz = Class.forName(fullPkgName);
			if (clazz != null) {
				_object = clazz.newInstance();
			}
		} catch (Exception ex) {			
			L.d(TAG, "ex="+ex.toString());
		}
	}

	public Object GetObject() {
		L.d(TAG, "GetObject");
		return _object;
	}

	public void SetObject(Object obj) {
		L.d(TAG, "SetObject obj="+obj.toString());
		_object = obj;
	}
}
