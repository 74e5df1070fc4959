/*
 * Click listener that opens the soft keyboard for the given EditText through KeyboardUtils using
 * the adapter's context; the clicked view itself is not used.
 */
package com.nornetia.fo.select.article;

import android.view.View;
import android.widget.EditText;

import com.quararex.dna.utils.KeyboardUtils;

class InputFocusClickListener implements View.OnClickListener{

final CommentAdapter adapter;
final EditText input;

InputFocusClickListener(CommentAdapter a, EditText et){
	adapter = a;
	input = et;
}

@Override
public void onClick(View v) {
	KeyboardUtils.showKeyboard(adapter.context, input);
}

}
