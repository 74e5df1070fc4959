/*
 * Applies one page of comments to ArticleDetailActivity. It first closes the loading UI and
 * re-enables loading, then merges the page into the activity's comment list. Depending on the
 * flags, it either prepends the page or appends it, and it may clear the list first. After the
 * merge it records the first and last floor numbers and refreshes the adapter. A failed code shows
 * the server message, and a null response shows a generic error.
 */
package com.nornetia.fo.community;

import android.view.View;

import com.android.volley.Response.Listener;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class CommentPageLoadCallback implements Listener<BaseModel<List<BaseComment>>> {

    final ArticleDetailActivity activity;
    final int page;
    final boolean prepend;
    final boolean ignoreError;
    final boolean clearExisting;
    
    CommentPageLoadCallback(ArticleDetailActivity activity, boolean clearExisting,
            int page, boolean prepend, boolean ignoreError) {
        super();
        this.activity = activity;
        this.clearExisting = clearExisting;
        this.page = page;
        this.prepend = prepend;
        this.ignoreError = ignoreError;
    }

    @Override
    public void onResponse(BaseModel<List<BaseComment>> response) {
        activity.progressDialog.dismiss();
        activity.footerView.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        // This runs before the null check, so a null response still allows the next load.
        activity.readyToLoad = true;
        if (response != null) {
        	activity.styleLandlordButton();
            if (activity.jumpFloorPopup != null) {
                activity.jumpFloorPopup.dismiss();
            }
            if (clearExisting) {
            	activity.comments.clear();
            }
            // An appending request for page 0 starts a fresh list even when clearExisting is
            // false.
            if (page == 0 && ! prepend) {
            	activity.comments.clear();
            }
            if (response.ReturnCode == 0 || ignoreError) {
                List<BaseComment> data = response.ReturnObject;
                if (data != null && data.size() > 0) {
                    int dataSize = data.size();
                    // Each item is inserted at index 0, so the page ends up reversed: data [a, b,
                    // c] gives comments that start with c, b, a.
                    if (prepend) {
                        // earlier floors go to the front one by one
                        for (int i = 0; i < dataSize; i++) {
                            activity.comments.add(0, data.get(i));
                        }
                    } else {
                    	activity.comments.addAll(response.ReturnObject);
                    }
                    // These values come from the merged list, not from the page itself, so they
                    // span everything loaded so far.
                    activity.unusedCount = activity.comments.get(0).FloorNumber;
                    activity.floorNumber = activity.comments.get(activity.comments.size() - 1).FloorNumber;
                    activity.adapter.setComments(activity.comments);
                }
            } else {
                ToastUtils.show(activity.activity, response.Message);
            }
            // The adapter's loading flag mirrors ignoreError, even when the response failed.
            activity.adapter.setLoadingFlag(ignoreError);
            activity.adapter.setOnlyViewUserId(activity.targetUserId);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(activity.activity,
                    activity.activity.getString(R.string.unknow_error));
        }
    }

   
}
