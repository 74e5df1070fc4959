/*
 * Closes the personal dynamic screen, hiding the soft keyboard before the activity finishes.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.quararex.dna.utils.KeyboardUtils;

class CloseActivityClickListener implements android.view.View.OnClickListener {
	final PersonalDynamicActivity owner;
	CloseActivityClickListener(PersonalDynamicActivity p0) {
		this.owner = p0;
	}
    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboardForActivity(owner.activity);
        owner.finish();
    }
}
