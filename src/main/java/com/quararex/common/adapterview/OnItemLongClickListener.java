/*
 * Callback for an item long click; the AdapterView argument can be null.
 */
package com.quararex.common.adapterview;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemLongClickListener {

	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id);

}
