/*
 * List adapter for shopping records whose createViewHolder returns a ShoppingRecordHolder for the
 * fo_shopping_record_list_item layout; all other behaviour comes from BaseListAdapter.
 */
package com.nornetia.fo.dynamic.adapter;

import android.content.Context;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.utils.BaseListAdapter;

import java.util.List;

public class ShoppingRecordAdapter extends BaseListAdapter<BaseArticle> {

	public ShoppingRecordAdapter(Context context, List<BaseArticle> list) {
		super(context, list);
	}

	protected ViewHolder createViewHolder() {
		return new ShoppingRecordHolder(this,
				R.layout.fo_shopping_record_list_item);
	}

}
