/*
 * Empty click listener for the fragment bar's left button, so tapping it does nothing.
 */
package com.nornetia.fo.main;

import android.view.View;

/**
 * fragment中ActionBar左按钮的点击监听，点击不做处理
 */
class ViewActionBarClickListener implements View.OnClickListener {

    final BaseViewActionBar viewActionBar;

    ViewActionBarClickListener(BaseViewActionBar viewActionBar) {
        this.viewActionBar = viewActionBar;
    }

    @Override
    public void onClick(View view) {
    }
}
