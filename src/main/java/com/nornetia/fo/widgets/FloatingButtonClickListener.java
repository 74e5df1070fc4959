/*
 * Toggles the floating menu from its main button: collapses it when the expanded flag is set,
 * otherwise expands it.
 */
package com.nornetia.fo.widgets;

import android.view.View;

class FloatingButtonClickListener implements View.OnClickListener {

	final FloatingMenu menu;
	FloatingButtonClickListener(FloatingMenu menu){
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		if (menu.expanded) {
			menu.collapse();
		}else{
			menu.expand();
		}
	}

}
