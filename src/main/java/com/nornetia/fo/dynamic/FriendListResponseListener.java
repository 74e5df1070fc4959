/*
 * Applies a page of friends to FriendListActivity. Every response re-enables loading, dismisses
 * the progress UI, hides the footer and ends the pull-to-refresh. On success, reload mode first
 * clears the list, then the returned friends are appended and page advances. noMoreData is set
 * when the result is empty, missing or failed, so paging stops there.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseFriend;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class FriendListResponseListener implements com.android.volley.Response.Listener<BaseModel<List<BaseFriend>>> {
	final FriendListActivity activity;

    /**
     * MODE_RELOAD (1) clears friends and restarts page at 1 before appending; any other mode just
     * appends.
     */
    private final int mode;
    private static final int MODE_RELOAD = 1;

    FriendListResponseListener(FriendListActivity p0, int mode) {
    	this.activity = p0;
        this.mode = mode;
    }

    @Override
    public void onResponse(BaseModel<List<BaseFriend>> model) {
        activity.canLoadMore = true;
        if(activity.progressDialog != null) {
        	activity.progressDialog.dismiss();
        }
        activity.footerView.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        if (model != null) {
            if(model.ReturnCode == 0) {
                if(mode == MODE_RELOAD) {
                	activity.friends.clear();
                	// Page is set to 1 here and incremented below, so after a reload page reads 2,
                	// the next page to request.
                	activity.page = 1;
                }
                if(model.ReturnObject != null) {
                	activity.friends.addAll(model.ReturnObject);
                    if(activity.adapter != null) {
                    	activity.adapter.notifyDataSetChanged();
                    }
                    activity.page++;
                    if(model.ReturnObject.size() == 0) {
                    	activity.noMoreData = true;
                    } else {
                    	activity.noMoreData = false;
                    }
                } else {
                	activity.noMoreData = true;
                }
            } else {
            	activity.noMoreData = true;
                ToastUtils.show(activity.activity, model.Message);
            }
        } else {
        	activity.noMoreData = true;
            ToastUtils.show(activity.activity, activity.activity.getString(R.string.unknow_error));
        }
    }
}
