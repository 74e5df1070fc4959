package com.nornetia.fo.utils;

import android.view.View;

/**
 * The share popup's own buttons (collect, report, delete, copy link): closes the popup and tells
 * the callback which one by its tag.
 */
class ButtonClickListener implements View.OnClickListener {
	final ShareHelper owner;

	ButtonClickListener(ShareHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.dismissPopup();
		if (owner.callback != null) {
			owner.callback.onResult((String) view.getTag(), true);
		}
	}
}
