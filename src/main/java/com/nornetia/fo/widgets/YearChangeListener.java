/*
 * Year-wheel listener that ignores the old and new indices and reports the picker's full current
 * date, rebuilt from all three wheels, to the stored OnDateChangedListener.
 */
package com.nornetia.fo.widgets;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class YearChangeListener implements OnWheelChangedListener {

	final WheelDatePicker picker;
	final WheelDatePicker.OnDateChangedListener listener;
	YearChangeListener(WheelDatePicker picker, WheelDatePicker.OnDateChangedListener listener){
		this.picker = picker;
		this.listener = listener;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		listener.onDateChanged(picker.getDate());
		
	}

}
