/*
 * Applies one broadcast-list reply to the activity. It hides the dialog, footer and refresh
 * indicator, then on success replaces or extends broadcasts and advances lastId. Any reply sets
 * hasMore true first.
 */
package com.nornetia.fo.message;

import android.view.View;

import com.nornetia.fo.R;
import com.nornetia.fo.message.model.BaseBroadcast;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class BroadcastResponseListener implements com.android.volley.Response.Listener<BaseModel<List<BaseBroadcast>>> {

	BroadcastListActivity activity;

	BroadcastResponseListener(BroadcastListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseModel<List<BaseBroadcast>> result) {
		activity.hasMore = true;
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		activity.footerView.setVisibility(View.GONE);
		activity.listView.onRefreshComplete();
		if (result != null) {
			if (result.ReturnCode == 0) {
				// Clearing happens only on success here, so a failed reload keeps the rows already
				// shown.
				if (activity.lastId == 0) {
					activity.broadcasts.clear();
				}
				if (result.ReturnObject != null
						&& result.ReturnObject.size() > 0) {
					// The cursor is the SystemMessageId of the last row; a page ending at id 42
					// leaves lastId at 42 for the next request.
					activity.lastId = result.ReturnObject.get(
							result.ReturnObject.size() - 1).SystemMessageId;
					activity.broadcasts.addAll(result.ReturnObject);
					if (activity.adapter != null) {
						activity.adapter.notifyDataSetChanged();
					}
				} else {
					// loading set true marks an empty page; BroadcastRefreshListener clears it on
					// pull-down.
					activity.loading = true;
				}
			} else {
				activity.loading = true;
            	ToastUtils.show(activity.activity, result.Message);
			}
		} else {
			activity.loading = true;
        	ToastUtils.show(activity.activity, activity.activity.getString(R.string.unknow_error));
		}
	}

}
