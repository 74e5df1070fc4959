/*
 * Relays wheel changes to a PickNumListener, passing the picker's current item read from its wheel
 * rather than the newValue argument.
 */
package com.nornetia.fo.widgets;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**选择器值改变转发器*/
class WheelChangeForwarder implements OnWheelChangedListener {
    final SinglePickerView picker;
    final SinglePickerView.PickNumListener listener;
    WheelChangeForwarder(SinglePickerView picker, SinglePickerView.PickNumListener listener) {
        this.picker = picker;
        this.listener = listener;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The listener must be non-null, since it is called without a check.
        listener.onPickNumChange(picker.wheel.getCurrentItem());
    }
}
