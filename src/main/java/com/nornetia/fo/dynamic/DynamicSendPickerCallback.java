/*
 * Picker listener that writes the picked entry of items into plateNameView and closes the dialog.
 */
package com.nornetia.fo.dynamic;

import com.common.ui.dialog.PickerDialog;

import java.util.ArrayList;

class DynamicSendPickerCallback implements PickerDialog.OnPickListener {
	
	final DynamicSendActivity activity;
	final ArrayList items;
	final PickerDialog dialog;
	
	DynamicSendPickerCallback(DynamicSendActivity activity, ArrayList items, PickerDialog dialog) {
		this.activity = activity;
		this.items = items;
		this.dialog = dialog;
	}

	@Override
	public void onPick(int indexOrPosition, ArrayList<String> indexes, String name) {
		// An index at or past the end of items is ignored and leaves the dialog open.
		if (indexOrPosition < items.size()) {
			activity.plateNameView.setText((CharSequence) items.get(indexOrPosition));
			dialog.dismiss();
		}
	}
}
