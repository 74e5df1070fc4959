package com.quararex.dna.main;

import java.util.TimerTask;

class SlideTimerTask extends TimerTask {
	
	final BaseAdView owner;
	
	SlideTimerTask(BaseAdView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// advance to the next page and ask the handler to show it
		if (owner.handler != null) {
			// An empty list returns early, which also avoids a modulo by zero.
			if (owner.adImages == null || owner.adImages.size () == 0) {
				return;
			}
			// Wraps around: with 3 images, page 2 goes to 0.
			owner.currentPage = (owner.currentPage + 1) % owner.adImages.size();
			owner.handler.sendEmptyMessage(16);
		}
	}

}
