/*
 * The more button posts ShowMoreRunnable onto its own view queue, so the page script runs on the
 * UI thread.
 */
package com.nornetia.fo.shop;

import android.view.View;

class ShowMoreListener implements View.OnClickListener {

	final ShopFragment fragment;

	ShowMoreListener(ShopFragment shopFragment) {
		this.fragment = shopFragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.rightButton.post( new ShowMoreRunnable(this));
	}
}
