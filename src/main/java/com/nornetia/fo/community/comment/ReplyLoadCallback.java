/*
 * Volley listener that replaces the inline replies of the comment at a given adapter position with
 * the list the server returned, then redraws the whole list. The reply list is created when absent
 * and otherwise cleared before filling, so old entries never mix with loaded ones.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ReplyLoadCallback implements com.android.volley.Response.Listener<BaseModel<List<BaseComment>>> {
    final CommentListAdapter adapter;
    final int position;

    ReplyLoadCallback(CommentListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onResponse(BaseModel<List<BaseComment>> model) {
        if (model != null) {
            // A position beyond the current list is ignored with no toast and no redraw.
            if (adapter.comments.size() > position) {
                adapter.comments.get(position).ReplyCount -= 1;
                List<BaseComment> comments = adapter.comments.get(position).Replies;
                if (comments == null) {
                    comments = new ArrayList<BaseComment>();
                    adapter.comments.get(position).Replies = comments;
                } else {
                    // Clearing happens before the return code is checked, so a failed load leaves
                    // the comment with no inline replies and shows the server message.
                    comments.clear();
                }
                if (model.ReturnCode == 0 && model.ReturnObject != null) {
                    List<BaseComment> loadedReplies = model.ReturnObject;
                    if (loadedReplies != null && loadedReplies.size() > 0) {
                        comments.addAll(loadedReplies);
                    }
                } else {
                    ToastUtils.show(adapter.context, model.Message);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(adapter.context, adapter.context.getResources().getString(R.string.unknow_error));
        }
    }
}
