/*
 * Shows a frameless dialog over a FragmentActivity and keeps it, its fragment manager and the
 * calling activity in static fields. showLoadingView records the activity and shows a new
 * fragment, and hideLoadingView dismisses the last one shown. The view's cancel button finishes
 * the recorded activity, and onDestroy clears the static references.
 */
package com.quararex.ptsdk.thirdlogin;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quararex.mcommon.util.L;
import com.quararex.mcommon.util.ResourceHelper;

public class WeiXinNotifyFragment extends DialogFragment implements View.OnClickListener {

    private final static String TAG = "WeiXinNotifyFragment";

    private ImageView _cancel_btn;
    private static WeiXinNotifyFragment loadingFragment;
    private static FragmentManager fm;
    private static FragmentTransaction ft;
    private static Activity _parent = null;

    public static void showLoadingView(Activity activity) {
        L.d(TAG, "showLoadingView");
        _parent = activity;
        // The activity must be a FragmentActivity; any other type fails this cast.
        fm = ((FragmentActivity) activity).getSupportFragmentManager();
        ft = fm.beginTransaction();
        // Resetting to null first makes each call build a new fragment and replace the static
        // reference; fm and ft are cleared once the transaction is handed to show.
        loadingFragment = null;
        if (loadingFragment == null) {
            loadingFragment = new WeiXinNotifyFragment();
        }
        loadingFragment.show(ft, "loading_fragment");
        ft = null;
        fm = null;
    }

    public static void hideLoadingView(Activity activity) {
        L.d(TAG, "hideLoadingView");
        // Does nothing if no fragment was shown or the last one has already been destroyed.
        if (loadingFragment != null) {
            loadingFragment.dismiss();
        }
    }

    public WeiXinNotifyFragment() {
        L.d(TAG, "WeiXinNotifyFragment ## 01");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        L.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, ResourceHelper.getId(getActivity(), "R.style.PTSDKDialogTheme"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the current fragment clears the statics, so an older instance destroyed after a
        // newer show leaves the newer one's state intact.
        if (loadingFragment == this) {
            _parent = null;
            loadingFragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.d(TAG, "onCreateView 02");
        final View view = inflater.inflate(
                ResourceHelper.getId(getActivity(), "R.layout.ptsdk_activity_weixinnotify"),
                container, false);

        _cancel_btn = (ImageView) view.findViewById(ResourceHelper.getId(getActivity(),
                "R.id.submitTextView"));

        if (_cancel_btn != null) {
            _cancel_btn.setOnClickListener(this);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        L.d(TAG, "onClick");
        // Finishes the activity given to showLoadingView rather than dismissing this dialog; if
        // the statics were already cleared, the click does nothing.
        if (v.equals(_cancel_btn)) {
            if (_parent != null) {
                L.d(TAG, " _parent finish");
                _parent.finish();
            }
        }
    }

}
