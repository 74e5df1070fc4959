/*
 * Turns a reply of background image URLs into BaseBackgroundImg entries for
 * BackgroundImgsActivity. After the progress dialog and pull refresh end, a non-empty list
 * replaces imgs, marks the entry equal to currentImgUrl as checked and hands the list to the
 * adapter. An empty or null list shows the reply's Message instead.
 */
package com.nornetia.fo.dynamic;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseBackgroundImg;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class BackgroundImgListCallback implements com.android.volley.Response.Listener<BaseModel<List<String>>> {
	
	final BackgroundImgsActivity activity;
	
	BackgroundImgListCallback(BackgroundImgsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(final BaseModel<List<String>> response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		activity.gridView.onRefreshComplete();
		if (response != null) {
			if (response.ReturnObject != null && response.ReturnObject.size() > 0) {
				activity.imgs.clear();
				for(final String eachUrl : response.ReturnObject) {
					final BaseBackgroundImg i = new BaseBackgroundImg();
					i.imgurl = eachUrl;
					// Exact string equality is used, so only a URL identical to currentImgUrl is
					// checked and every other entry is set unchecked.
					if (eachUrl.equals(activity.currentImgUrl)) {
						i.checked = true;
					}else {
						i.checked = false;
					}
					activity.imgs.add(i);
				}
				activity.adapter.setBackgrounds(activity.imgs);
				activity.adapter.notifyDataSetChanged();
			} else {
				ToastUtils.show(activity.context, response.Message);
			}
		} else {
			ToastUtils.show(activity.context, activity.context.getString(R.string.unknow_error));
		}
	}
}
