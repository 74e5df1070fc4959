/*
 * Tapping the panel root collapses the floating menu only while it is expanded; otherwise the tap
 * is ignored.
 */
package com.nornetia.fo.widgets;

import android.view.View;

class MenuRootClickListener implements View.OnClickListener {

	final FloatingMenu menu;
	MenuRootClickListener(FloatingMenu menu){
		this.menu = menu;
	}
	@Override
	public void onClick(View v) {
		if(menu.expanded){
			menu.collapse();
		}
	}

}
