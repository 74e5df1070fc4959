/*
 * Shows the page chosen by SlideTimerTask. Message 16 moves the pager to currentPage and refreshes
 * the dots, if that page exists in views.
 */
package com.quararex.dna.main;

import android.os.Handler;
import android.os.Message;

class SlideHandler extends Handler {
	final BaseAdView owner;
	
	SlideHandler(BaseAdView owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 16:
			if (owner.currentPage < owner.views.size()) {
				owner.viewPager.setCurrentItem(owner.currentPage);
				owner.updateDots();
			}
			break;
		default:
			break;
		}
	}
}
