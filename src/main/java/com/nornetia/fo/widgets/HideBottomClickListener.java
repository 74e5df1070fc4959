/*
 * Close-button click handler that calls the picker's hide callback, looked up at click time, and
 * does nothing when none is set.
 */
package com.nornetia.fo.widgets;

import android.view.View;

class HideBottomClickListener implements View.OnClickListener {

	final WheelDatePicker picker;
	HideBottomClickListener(WheelDatePicker picker){
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v) {
		if (picker.hideBottomListener!=null) {
			picker.hideBottomListener.onHide();
		}
		
	}

}
