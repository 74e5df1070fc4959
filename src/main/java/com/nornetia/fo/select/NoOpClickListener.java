/*
 * Click listener with an empty onClick, so clicks on views it is set on have no effect.
 */
package com.nornetia.fo.select;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	final SelectArticleDetailActivity owner;

	NoOpClickListener(SelectArticleDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}
