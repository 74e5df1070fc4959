/*
 * When the popup closes, restores the down-arrow icon at the right end of the title view and
 * leaves its other compound drawables empty.
 */
package com.nornetia.fo.select;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.nornetia.fo.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SelectArticleDetailActivity activity;

    PopupDismissListener(SelectArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Drawable arrowDown = activity.activity.getResources().getDrawable(R.drawable.dn_icon_arrow_down_white);
        activity.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
    }
}
