/*
 * Finish-button click handler that calls the picker's finish callback, looked up at click time,
 * and does nothing when none is set.
 */
package com.nornetia.fo.widgets;

import android.view.View;

class FinishBottomClickListener implements View.OnClickListener {

	final WheelDatePicker picker;
	FinishBottomClickListener(WheelDatePicker picker){
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v) {
		if (picker.finishBottomListener!=null) {
			picker.finishBottomListener.onFinish();
		}
		
	}

}
