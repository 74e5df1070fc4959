/*
 * Click handler for the back button of BaseActionBarActivity2's custom bar. It hides the soft
 * keyboard first, then finishes the activity.
 */
package com.nornetia.fo.main;

import android.view.View;

import com.quararex.dna.utils.KeyboardUtils;

/**
 * BaseActivity中ActionBar返回事件监听
 */
class BaseActionBarBackListener implements View.OnClickListener {

    final BaseActionBarActivity2 baseActivity;

    BaseActionBarBackListener(BaseActionBarActivity2 baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboardForActivity(baseActivity.activity);
        baseActivity.finish();
    }
}
