/*
 * Click handler that hides the soft keyboard and then finishes the personal dynamic screen.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.quararex.dna.utils.KeyboardUtils;

class CloseClickListener implements View.OnClickListener {

    final FoPersonalDynamicActivity activity;

    CloseClickListener(FoPersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboardForActivity(activity.activity);
        activity.finish();
    }

}
