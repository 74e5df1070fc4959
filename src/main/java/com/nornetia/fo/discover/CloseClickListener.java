/*
 * Finishes the host activity when clicked. ShakeFragment attaches it to the left action-bar button
 * only when insideActivity is true.
 */
package com.nornetia.fo.discover;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ShakeFragment fragment;

    CloseClickListener(ShakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
