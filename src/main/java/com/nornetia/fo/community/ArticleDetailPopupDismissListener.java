/*
 * Restores the title's indicator when a popup is dismissed by putting the downward arrow icon back
 * as the right-hand drawable of the article detail title.
 */
package com.nornetia.fo.community;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.nornetia.fo.R;

class ArticleDetailPopupDismissListener implements PopupWindow.OnDismissListener {

	final ArticleDetailActivity activity;
	
	ArticleDetailPopupDismissListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		Drawable drawableLeft = activity.activity.getResources().getDrawable(R.drawable.dn_icon_arrow_down_white);
		// The arrow goes in the right slot, and the left, top and bottom slots are set to null.
		activity.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);
	}
}
