/*
 * Click handler for the reply popup's gallery icon; it hides the keyboard, then shows or hides the
 * picture row.
 */
package com.nornetia.fo.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quararex.dna.utils.KeyboardUtils;

final class GalleryToggleListener implements View.OnClickListener {
	final Context context;
    final EditText contentEditText;
    final LinearLayout picsLayout;
    
	GalleryToggleListener(Context context, EditText contentEditText,
			LinearLayout picsLayout) {
		this.context = context;
		this.contentEditText = contentEditText;
		this.picsLayout = picsLayout;
	}

	@Override
	public void onClick(View v) {
        KeyboardUtils.hideKeyboard(context, contentEditText);
        // isShown is also false when an ancestor is hidden, and in that case the row is set
        // VISIBLE.
        if (picsLayout.isShown()) {
            picsLayout.setVisibility(View.GONE);
        } else picsLayout.setVisibility(View.VISIBLE);
    }
}
