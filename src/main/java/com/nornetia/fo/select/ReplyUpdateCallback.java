/*
 * Applies a refreshed page of child replies to one comment after a reply change. It adjusts the
 * comment's ReplyCount according to the action, refills its Replies list from the response and
 * redraws the adapter. A null response shows the unknown-error toast instead.
 */
package com.nornetia.fo.select;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ReplyUpdateCallback implements com.android.volley.Response.Listener<BaseModel<List<BaseComment>>> {
    final SelectArticleDetailActivity activity;
    final int position;
    final int action;

    ReplyUpdateCallback(SelectArticleDetailActivity activity, int position, int action) {
      this.activity = activity;
      this.position = position;
      this.action = action;
    }

    @Override
    public void onResponse(BaseModel<List<BaseComment>> model) {


        if ( model != null){
            // A position beyond the end of the current comment list is ignored without any
            // message.
            if(activity.comments.size() > position ){
                // Action 212 adds one reply and 211 removes one; any other action leaves
                // ReplyCount unchanged. Example: a ReplyCount of 3 with action 211 becomes 2.
                if(action == 212){
                    activity.comments.get(position).ReplyCount = activity.comments.get(position).ReplyCount + 1;
                }else if(action == 211){
                    activity.comments.get(position).ReplyCount = activity.comments.get(position).ReplyCount - 1;
                }
                // The existing Replies list is emptied in place, or a new one is created and
                // attached. Either way the comment ends with a non-null list, even when the
                // request failed.
                List<BaseComment> replies = activity.comments.get(position).Replies;
                if( replies != null ){
                    replies.clear();
                }else{
                    replies = new ArrayList<BaseComment>();
                    activity.comments.get(position).Replies = replies;
                }

                // On failure the list stays empty and the server message is toasted, but the count
                // change made above is kept.
                if (model.ReturnCode == 0 && model.ReturnObject != null) {
                    List<BaseComment> comments = model.ReturnObject;
                    if (comments != null && comments.size() > 0) {
                        replies.addAll(comments);
                    }
                }else{
                    ToastUtils.show(activity.activity, model.Message);
                }
                activity.replyAdapter.notifyDataSetChanged();
            }
        }else{
            ToastUtils.show(activity.activity, activity.activity.getResources().getString(R.string.unknow_error));
        }
    }

}
