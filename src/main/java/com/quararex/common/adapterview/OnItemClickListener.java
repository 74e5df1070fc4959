/*
 * Callback for an item click; the AdapterView argument can be null.
 */
package com.quararex.common.adapterview;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemClickListener {

	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id);

}
