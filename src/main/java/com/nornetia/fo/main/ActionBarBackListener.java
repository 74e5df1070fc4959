/*
 * Click handler for the back button of BaseActionBarFragmentActivity's custom bar. It hides the
 * soft keyboard first, then finishes the activity.
 */
package com.nornetia.fo.main;

import android.view.View;

import com.quararex.dna.utils.KeyboardUtils;

/**
 * BaseActivity中ActionBar返回事件监听
 */
class ActionBarBackListener implements View.OnClickListener {

    final BaseActionBarFragmentActivity activity;

    ActionBarBackListener(BaseActionBarFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboardForActivity(activity.activity);
        activity.finish();
    }
}
