/*
 * Click handler for the picker's finish button that forwards the click to the picker's
 * FinishListener and does nothing when none is set.
 */
package com.nornetia.fo.widgets;

import android.view.View;

/**
 * 完成按钮监听类
 */
class FinishClickListener implements View.OnClickListener {
    final SinglePickerView picker;

    FinishClickListener(SinglePickerView picker) {
        this.picker = picker;
    }
    @Override
        public void onClick(View v) {
            if (picker.finishListener != null) {
                picker.finishListener.onFinish();
            }
        }
}
