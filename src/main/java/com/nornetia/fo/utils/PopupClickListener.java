/*
 * Handles the popup's cancel button. With dimming on, the popup is dismissed at once; otherwise
 * ShareHelper.slideOut animates the content view out instead.
 */
package com.nornetia.fo.utils;

import android.content.Context;
import android.view.View;

class PopupClickListener implements android.view.View.OnClickListener {
	final ShareHelper owner;
	final boolean dimmed;
	final Context context;
	final View anchorView;

	PopupClickListener(ShareHelper shareHelper, boolean flag, Context context1, View view) {
		owner = shareHelper;
		dimmed = flag;
		context = context1;
		anchorView = view;
	}

	@Override
	public void onClick(View view) {
		if (dimmed) {
			owner.dismissPopup();
		} else {
			owner.slideOut(context, anchorView);
		}
	}
}
