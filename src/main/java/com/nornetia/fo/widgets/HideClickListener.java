/*
 * Click handler for the picker's close button; it forwards to the picker's HideListener and
 * ignores the click when none is registered.
 */
package com.nornetia.fo.widgets;

import android.view.View;

/**
 * 关闭按钮监听类
 */
class HideClickListener implements View.OnClickListener {
    final SinglePickerView picker;

    HideClickListener(SinglePickerView picker) {
        this.picker = picker;
    }
    @Override
        public void onClick(View v) {
            if (picker.hideListener != null) {
                picker.hideListener.onHide();
            }
        }
}
