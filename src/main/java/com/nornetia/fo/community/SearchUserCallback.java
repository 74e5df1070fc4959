/*
 * Merges one page of user search results into the fragment. It marks loading done, closes the
 * dialog and the pull indicator, shows the result view, and then adds the users and updates paging
 * state. Page 1 replaces the list, while later pages append to it.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseFriend;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class SearchUserCallback implements com.android.volley.Response.Listener<BaseModel<List<BaseFriend>>> {
    /**
     * The page this request asked for, fixed at creation so the reply knows whether to clear the
     * list.
     */
    final int pageNumber;
    final SearchFragment2 fragment;

    SearchUserCallback(SearchFragment2 fragment, int pageNumber) {
        this.fragment = fragment;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onResponse(BaseModel<List<BaseFriend>> response) {
        fragment.loadComplete = true;
        if (null != this.fragment.loadingDialog) {
            this.fragment.loadingDialog.dismiss();
        }
        this.fragment.searchResultList.onRefreshComplete();
        this.fragment.switchView(SearchFragment2.STATE_RESULT);
        if (null != response) {
            if (response.ReturnCode == 0) {
                if (pageNumber == 1) {
                    fragment.searchUsers.clear();
                }
                if (null != response.ReturnObject) {
                    fragment.searchUsers.addAll(response.ReturnObject);
                    if (fragment.userAdapter != null) {
                        fragment.userAdapter.notifyDataSetChanged();
                    }
                    // An empty page ends paging, while a non-empty one moves currentPage on; for
                    // example, page 1 with 10 users leaves currentPage at 2 for the next pull.
                    if (response.ReturnObject.size() == 0) {
                        fragment.noMoreData = true;
                    } else {
                        fragment.noMoreData = false;
                        this.fragment.currentPage++;
                    }
                } else {
                    fragment.noMoreData = true;
                }
            } else {
                // A failed or null reply also sets noMoreData, and currentPage stays where it is,
                // so a retry asks for the same page.
                fragment.noMoreData = true;
                ToastUtils.show(fragment.activity, response.Message);
            }
        } else {
            fragment.noMoreData = true;
            ToastUtils.show(fragment.activity, fragment.activity.getString(R.string.unknow_error));
        }
    }
}
