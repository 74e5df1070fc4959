/*
 * Click listener set on the guide logo; its onClick does nothing, so taps have no effect.
 */
package com.nornetia.fo.main;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
	final AppGuideActivity outer;

	GuideClickListener(AppGuideActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View arg0) {
		
	}

}
