/*
 * Base for request callbacks that remember the screen a request came from and drive a LoadProgress
 * for the loading view and error messages. The Activity, or a Fragment together with its Activity,
 * is held only through weak references, so a pending callback does not keep them alive. The
 * no-argument form holds no screen and sets alwaysCallback instead. Loading starts in the
 * constructor when it is requested. The protected methods let a subclass check canCallback, hide
 * the loading view with endLoading and report a ServiceException with showLoadingWithException.
 */
package com.quararex.ptsdk.common.network;

import android.app.Activity;

import com.quararex.mcommon.network.NetworkChecker;
import com.quararex.mcommon.network.ResultCode;
import com.quararex.mcommon.support.Safeguard;
import com.quararex.mcommon.util.L;
import com.quararex.ptsdk.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * 封装了显示加载框、提示信息框显示的基类
 */
public class BaseCallback {
	private WeakReference<Activity> mActivityRef;
    private WeakReference<com.quararex.ptsdk.app.Fragment> mFragmentRef;

    /**
     * Set only by the no-argument constructor; it is read through isAlwaysCallback.
     */
    private boolean alwaysCallback = false;
    private boolean showLoading = false;
    
    /**
     * Stays null unless one of the LoadProgress constructors supplies it, and every loading or
     * message method does nothing without it.
     */
    private LoadProgress loadProgress;

    public BaseCallback(){
    	alwaysCallback = true;
    }

    /**
     * showLoading is false and no LoadProgress is set, so no loading view is ever shown.
     */
    public BaseCallback(Activity activity){
    	init(activity, false);
    }

    /**
     * loadProgress is assigned before init because init calls startLoading, and that call needs it
     * to show the view at once.
     */
    public BaseCallback(Activity activity, LoadProgress loadProgress){
    	this.loadProgress = loadProgress;
    	init(activity, true);
    }
    
    /**
     * Even with showLoading true, nothing is shown, because loadProgress stays null here.
     */
    public BaseCallback(Activity activity, boolean showLoading){
    	init(activity, showLoading);
    }

    public BaseCallback(com.quararex.ptsdk.app.Fragment fragment){
    	init(fragment, false);
    }

    public BaseCallback(com.quararex.ptsdk.app.Fragment fragment, LoadProgress loadProgress){
    	this.loadProgress = loadProgress;
    	init(fragment, true);
    }
    
    public BaseCallback(com.quararex.ptsdk.app.Fragment fragment, boolean showLoading){
    	init(fragment, showLoading);
    }

    /**
     * A null fragment throws a RuntimeException. Otherwise, whatever fragment.getActivity()
     * returns at this moment, null included, becomes the activity reference.
     */
    private void init(com.quararex.ptsdk.app.Fragment fragment, boolean showLoading){
        if(fragment != null){
            mFragmentRef = new WeakReference<com.quararex.ptsdk.app.Fragment>(fragment);
        }else{
            throw new RuntimeException("fragment should not be null when init ReqCallback");
        }
        init(fragment.getActivity(), showLoading);
    }

    private void init(Activity activity, boolean showLoading){
        // A null activity only logs a warning; the weak reference is still created, and exists()
        // then reports false for it.
        if(activity == null){
        	L.w("MhhAbsCallback", "activity should not be null when init ReqCallback");
        }
        mActivityRef = new WeakReference<Activity>(activity);
        this.showLoading = showLoading;
        startLoading();
    }

    protected boolean isAlwaysCallback(){
        return alwaysCallback;
    }

    /**
     * When a fragment was given, only the fragment is checked: it must still be reachable, have a
     * non-null activity and not be ignorable by Safeguard. Otherwise only the activity is checked.
     * With neither reference set, the result is false.
     */
    protected boolean canCallback(){
        boolean can = false;

        if(mFragmentRef != null){
            if(exists(mFragmentRef) && mFragmentRef.get().getActivity() != null){
                can = !Safeguard.ignorable(mFragmentRef.get());
            }
        }else if(mActivityRef != null){
            if(!Safeguard.ignorable(mActivityRef.get()) && !Safeguard.ignorable(mActivityRef.get())){
                can = true;
            }
        }

        return can;
    }

    protected boolean needShowLoading(){
        return showLoading;
    }

    /**
     * 弱引用的对象是否存在
     */
    private <T> boolean exists(WeakReference<T> weakReference) {
        return weakReference != null && weakReference.get() != null;
    }

    /**
     * Shows the loading view only if loading was requested, the activity is still reachable and a
     * LoadProgress exists.
     */
    protected void startLoading(){
    	if(needShowLoading() && exists(mActivityRef) && loadProgress != null){
    		loadProgress.showLoadingView(mActivityRef.get());
    	}
    }

    protected void endLoading(){
    	if(needShowLoading() && exists(mActivityRef) && loadProgress != null){
    		loadProgress.hideLoadingView(mActivityRef.get());
    	}
    }

    /**
     * With a reachable activity, the device being offline shows the NoNetwork message; otherwise
     * the exception's return message is shown. Without a LoadProgress, nothing is shown.
     */
    protected void showLoadingWithException(ServiceException exp){
    	if(exists(mActivityRef)){
    		if(exists(mActivityRef) && NetworkChecker.isOffline(mActivityRef.get().getApplicationContext()) && loadProgress != null){
    			loadProgress.showMessage(ResultCode.NoNetwork.msg);
    		}else if(loadProgress != null){
    			loadProgress.showMessage(exp.getReturnMessage());
    		}
    	}
    }

    /**
     * Returns null once the activity has been collected or was never set.
     */
    public Activity GetActivity(){
        Activity activity = null;
        if(exists(mActivityRef)){
            activity = mActivityRef.get();
        }
        return activity;
    }
}
