/*
 * Handles the ranking table reply: on success it copies the table, tip, flags and header into
 * RankingListActivity and redraws the header and list; otherwise it shows a toast and sets the
 * empty label.
 */
package com.nornetia.fo.discover;

import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.RankingModel;
import com.quararex.dna.utils.ToastUtils;

class RankingListCallback implements com.android.volley.Response.Listener<RankingModel> {

	final RankingListActivity activity;

	RankingListCallback(RankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(RankingModel responseObject) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (responseObject == null) {
			ToastUtils.showToast(activity.activity,
					activity.activity.getString(R.string.unknow_error));
			activity.emptyView.setText(activity.activity.getResources()
					.getString(R.string.global_list_empty_label));
		} else {
			if (responseObject.ReturnCode == 0) {
				activity.tableHeader = responseObject.ReturnObject.table_label;
				// This replaces the activity's entries list, and refreshList passes the new list
				// to the adapter.
				activity.entries = responseObject.ReturnObject.table_list;

				activity.tipMessage = responseObject.ReturnObject.Message;

				activity.isDetail = responseObject.ReturnObject.IsDetail;
				activity.isShow = responseObject.ReturnObject.IsShow;

				activity.showLabel = responseObject.ReturnObject.IsShowLabel;

				// The header is redrawn first, which also redraws the my-place line;
				// refreshList(false) then shows the empty label if there are no rows.
				activity.refreshHeader();
				activity.refreshList(false);
			} else {
				ToastUtils.showToast(activity.activity, responseObject.Message);
				activity.emptyView.setText(activity.activity.getResources()
						.getString(R.string.global_list_empty_label));
			}
		}
	}
}
