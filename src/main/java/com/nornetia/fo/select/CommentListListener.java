/*
 * Applies one page of replies to SelectArticleDetailActivity. Every response hides the progress
 * dialog and footer, ends the refresh and allows loading more again. A non-null response may then
 * clear the list, add the new replies at the top or bottom, record the first and last floor
 * numbers, and rebind the reply adapter.
 */
package com.nornetia.fo.select;

import android.view.View;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class CommentListListener implements
		com.android.volley.Response.Listener<BaseModel<List<BaseComment>>> {

	final SelectArticleDetailActivity activity;
	final boolean clearExisting;
    final int page;
	final boolean prepend;
	final boolean ignoreError;
	
	CommentListListener(SelectArticleDetailActivity activity,
			boolean clearExisting, int page, boolean prepend, boolean ignoreError) {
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
		activity.canLoadMore = true;
		if (response != null) {
			activity.updateActionButton();
			if (activity.jumpFloorPopup != null) {
				activity.jumpFloorPopup.dismiss();
			}

			if (clearExisting) {
				activity.comments.clear();
			}

			// Page 0 added at the bottom counts as a fresh load, so it replaces the list even when
			// clearExisting is false.
			if (page == 0 && !prepend) {
				activity.comments.clear();
			}
			// With ignoreError set, a failed response takes the success path, so a null or empty
			// list just leaves the comments as cleared above.
			if (response.ReturnCode != 0 && !ignoreError) {
				ToastUtils.show(activity.activity, response.Message);
			} else {
				List<BaseComment> list = response.ReturnObject;
				if (null != list && list.size() > 0) {
					int len = list.size();
					// Inserting each reply at index 0 reverses the batch: floors [7, 8, 9] end up
					// as 9, 8, 7 above the older items.
					if (prepend) {
						for (int i = 0; i < len; i++) {// 加到顶部
							activity.comments.add(0, list.get(i));
						}
					} else {
						activity.comments.addAll(response.ReturnObject);
					}
					// replyOffset becomes the first held floor and floorNumber the last one; for
					// example, comments holding floors 3 to 12 give 3 and 12.
					activity.replyOffset = activity.comments.get(0).FloorNumber;
					activity.floorNumber = activity.comments
							.get(activity.comments.size() - 1).FloorNumber;
					activity.replyAdapter.setComments(activity.comments);
				}
			}
			activity.replyAdapter.setIgnoreError(ignoreError);
			activity.replyAdapter.setOnlyViewUserId(activity.tauserId);
			activity.replyAdapter.notifyDataSetChanged();
		} else {
			ToastUtils.show(activity.activity, activity.activity.getString(
					R.string.unknow_error));
		}
	}
}
