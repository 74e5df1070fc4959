/*
 * Fills CharacterListActivity's partition spinner from the partition list reply, after dismissing
 * the progress dialog. An empty or missing list hides the spinner and leaves partitions as an
 * empty list. Otherwise a new PartitionAdapter is built over the returned list and set on the
 * spinner. An error code or a null response only shows a toast.
 */
package com.nornetia.fo.discover;

import android.view.View;

import com.android.volley.Response.Listener;
import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.BasePartitionWorld;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class PartitionListCallback implements Listener<BaseModel<List<BasePartitionWorld>>> {
	CharacterListActivity activity;

	PartitionListCallback(CharacterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseModel<List<BasePartitionWorld>> response) {
		if (null != activity.progressDialog) {
			activity.progressDialog.dismiss();
		}
		if (null != response) {
			if (response.ReturnCode == 0) {
				activity.partitions = response.ReturnObject;

				if (null == activity.partitions || activity.partitions.size() <= 0) {
					activity.partitionSpinner.setVisibility(View.INVISIBLE);
					// Replaced with an empty list so that code reading partitions.size(), such as
					// PartitionSelectListener, does not meet null.
					activity.partitions = new ArrayList<BasePartitionWorld>();
				} else {
					activity.partitionSpinner.setVisibility(View.VISIBLE);
					activity.partitionAdapter = activity.new PartitionAdapter(activity.activity,
							android.R.layout.simple_spinner_item, activity.partitions);
					activity.partitionSpinner.setAdapter(activity.partitionAdapter);
				}
			} else {
				// A non-zero code leaves partitions as it was before the request.
				ToastUtils.show(activity.activity, response.Message);
			}
		} else {
			ToastUtils.show(activity.activity, activity.activity.getString(R.string.unknow_error));
		}
	}
}
