/*
 * Wraps a fragment transaction object and forwards add, remove, back-stack and commit calls to it
 * by reflection. The current ClassHelper version decides whether fragment arguments match
 * framework or support v4 fragment types, so it must agree with the wrapped fragment's type.
 */
package com.quararex.ptsdk.app;

import com.quararex.mcommon.util.L;

public class FragmentTransaction extends AppObjectBase {

	private final String TAG = "PtstdFragmentTransaction";
	
	public FragmentTransaction() {
		super("FragmentTransaction");
		L.d(TAG, "FragmentTransaction");
	}
	
	public FragmentTransaction(Object o) {
		super();
		L.d(TAG, "FragmentTransaction o");
		_object = o;		
	}
	
	public FragmentTransaction add(Fragment fragment, String name) {
		
		L.d(TAG, "add version=" + ClassHelper.GetAndroidVersion());
		if(ClassHelper.GetAndroidVersion() == 0) {
			
			// Android's add returns the transaction itself, so the result wraps the same object
			// and calls can be chained; a failed call yields a wrapper around null.
			return new FragmentTransaction(ClassHelper.InvokeMethod(_object, "add",
					new Class<?>[] { android.app.Fragment.class, String.class }, fragment.GetObject(), name));
		}else{
			
			// Any nonzero version, 2 and 3 included, matches the support v4 fragment type.
			return new FragmentTransaction(ClassHelper.InvokeMethod(_object, "add",
					new Class<?>[] { android.support.v4.app.Fragment.class, String.class }, fragment.GetObject(), name));
		}
	}
	
	public FragmentTransaction remove(Fragment fragment) {
		
		L.d(TAG, "remove version=" + ClassHelper.GetAndroidVersion());
		if(ClassHelper.GetAndroidVersion() == 0){
			
			return new FragmentTransaction (ClassHelper.InvokeMethod(_object, "remove",
					new Class<?>[] { android.app.Fragment.class }, fragment.GetObject()));
		}else{
			
			return new FragmentTransaction (ClassHelper.InvokeMethod(_object, "remove", 
					new Class<?>[] { android.support.v4.app.Fragment.class }, fragment.GetObject()));
		}		
	}
	
	public void commit() {
		
		L.d(TAG, "commit");
		ClassHelper.InvokeMethod(_object, "commit", new Class<?>[0]);
	}
	
	public void commitAllowingStateLoss() {
		
		L.d(TAG, "commitAllowingStateLoss");
		ClassHelper.InvokeMethod(_object, "commitAllowingStateLoss", new Class<?>[0]);
	}
	
	public void addToBackStack(Object o) {
		
		L.d(TAG, "addToBackStack");
		// o must be a String or null because the lookup fixes a String parameter; any other type
		// makes invoke throw, which is only logged.
		ClassHelper.InvokeMethod(_object, "addToBackStack", new Class<?>[]{String.class}, o);
	}
}
