/*
 * Shared by the picker's year and month wheels: any change makes the picker rebuild its day wheel
 * so the day range fits the newly chosen month.
 */
package com.nornetia.fo.widgets;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class DayUpdateListener implements OnWheelChangedListener {

	final WheelDatePicker picker;
	DayUpdateListener(WheelDatePicker picker){
		this.picker = picker;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		picker.updateDays(picker.yearWheel, picker.monthWheel, picker.dayWheel);
	}

}
