/*
 * Row holder for shopping records whose bindView and onClick are empty, so it looks up no child
 * views and reacts to no clicks.
 */
package com.nornetia.fo.dynamic.adapter;

import android.view.View;

import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.utils.BaseListAdapter;

class ShoppingRecordHolder extends
		BaseListAdapter<BaseArticle>.ViewHolder {

	final ShoppingRecordAdapter adapter;

	ShoppingRecordHolder(final ShoppingRecordAdapter adapter, int resId) {
		adapter.super(resId);

		this.adapter = adapter;
	}

	protected void bindView(View view) {
	}

	public void onClick(View view) {
	}

}
