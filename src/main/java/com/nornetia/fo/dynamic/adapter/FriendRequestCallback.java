/*
 * Receives the result of a friend action started from a ChatOrCancelListener: it toasts the
 * returned Message, and on ReturnCode 0 sets that listener's friend FriendStatusCode to 0 and
 * refreshes the adapter so the row redraws.
 */
package com.nornetia.fo.dynamic.adapter;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class FriendRequestCallback implements ArticleNavigator.FriendActionCallback
{
    final ChatOrCancelListener outer;

    FriendRequestCallback(ChatOrCancelListener chatorcancellistener)
    {
        outer = chatorcancellistener;
    }

    @Override
    public void onResult(BaseModel<?> baseModel)
    {
        if(baseModel != null)
        {
            ToastUtils.showToast(outer.itemClick.adapter.context, baseModel.Message);
            if(baseModel.ReturnCode == 0)
            {
            	outer.friend.FriendStatusCode = 0;
                outer.itemClick.adapter.notifyDataSetChanged();
            }
        } else
        {
            // A null result gets the generic unknown-error toast and leaves the status unchanged.
            ToastUtils.showToast(outer.itemClick.adapter.context, outer.itemClick.adapter.context.getString(R.string.unknow_error));
        }
    }

}
