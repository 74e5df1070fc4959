/*
 * Handles taps on a picture cell's delete icon: reads the position PicGridAdapter stored in the
 * icon's tag, logs it and, when a delete listener is set, reports action 1 with that position.
 */
package com.nornetia.fo.dynamic.adapter;

import android.view.View;

import com.quararex.dna.utils.ToastUtils;

class DeletePicClickListener implements android.view.View.OnClickListener
{
	final PicGridAdapter outer;

	public void onClick(View view)
	{
		int position = ((Integer)view.getTag()).intValue();
		ToastUtils.log(PicGridAdapter.TAG, (new StringBuilder()).append("del position:").append(position).toString());
		if(outer.deleteListener != null)
		{
			outer.deleteListener.onAction(1, position);
		}
	}

	DeletePicClickListener(PicGridAdapter gridadapter)
	{
		outer = gridadapter;
	}
}
