/*
 * Merges one page of the friend list from the server into the activity's paging state. It first
 * allows further loads and clears the progress UI. On success it resets the list when refreshing,
 * drops friends listed in ignoreIds, appends the rest and advances currentPage. A failure, a null
 * reply or a missing list sets isLastPage so no further page is requested.
 */
package com.nornetia.fo.chat;

import android.view.View;

import com.android.volley.Response;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseFriend;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class FriendListCallback implements Response.Listener<BaseModel<List<BaseFriend>>> {
    final JoinFriendActivity activity;
    final int refreshMode;

    FriendListCallback(JoinFriendActivity joinfriendactivity, int i)
    {
        super();
        activity = joinfriendactivity;
        refreshMode = i;
    }
    @Override
    public void onResponse(BaseModel<List<BaseFriend>> result) {
    	// Set before any checks so every reply, failed or not, allows the next load.
    	activity.canLoadMore = true;
    	if(activity.progressDialog != null)
    		activity.progressDialog.dismiss();
    	
    	activity.footerView.setVisibility(View.GONE);
		activity.listView.onRefreshComplete();
		
		if(result != null){
			if(result.ReturnCode == 0){
				// Mode 1 discards earlier pages and restarts at page 1, so after the increment
				// below currentPage becomes 2.
				if(refreshMode == 1){
					activity.friends.clear();
					activity.currentPage = 1;
				}
				if(result.ReturnObject != null){
					List<BaseFriend> temp = result.ReturnObject;
					// An empty page marks the end; a non-empty one keeps paging open.
					if(temp.size() == 0){
						activity.isLastPage = true;
					}else{
						activity.isLastPage = false;
					}
					if (activity.ignoreIds != null) {
	                    for(int i = 0; i < activity.ignoreIds.size(); i++){
	                        for (BaseFriend member : temp) {
	                            int id = member.UserId;
	                            if(((Integer) activity.ignoreIds.get(i)).intValue() == id){
	                                // Breaking right after the removal stops the for-each before
	                                // its iterator advances over the changed list. Only the first
	                                // friend matching each ignored id is removed.
	                                temp.remove(member);
	                                break;
	                            }
	                        }
	                    }
	                }
					activity.friends.addAll(temp);
					if(activity.adapter != null)
						activity.adapter.notifyDataSetChanged();
					activity.currentPage++;
				}else{
					activity.isLastPage = true;
				}
			}else{
				activity.isLastPage = true;
				ToastUtils.showToast(activity.activity, result.Message);
			}
		}else{
			activity.isLastPage = true;
			ToastUtils.showToast(activity.activity, activity.activity.getString(R.string.unknow_error));
		}
    }
}
