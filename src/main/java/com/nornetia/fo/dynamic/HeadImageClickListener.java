/*
 * On click, opens the viewed user's head image in the zoomed viewer. userInfo must already be
 * loaded or the field access throws.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

class HeadImageClickListener implements View.OnClickListener {

    final FoPersonalDynamicActivity activity;

    HeadImageClickListener(FoPersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openZoomedImage(activity.userInfo.HeadImage);
    }

}
