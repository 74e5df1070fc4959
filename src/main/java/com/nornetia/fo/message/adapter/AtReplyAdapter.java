/*
 * List adapter for BasePraiseArticle-style reply entries of type BaseAtReply: the base list
 * adapter holds the items and context, and each row is an AtReplyHolder built from the reply list
 * item layout.
 */
package com.nornetia.fo.message.adapter;

import android.content.Context;

import com.nornetia.fo.R;
import com.nornetia.fo.message.model.BaseAtReply;
import com.nornetia.fo.utils.BaseListAdapter;

import java.util.List;

public class AtReplyAdapter extends BaseListAdapter<BaseAtReply> {
    public AtReplyAdapter(Context context, List<BaseAtReply> contents) {
        super(context, contents);
    }

    @Override
    protected ViewHolder createViewHolder() {
        // Each call makes a new holder tied to this adapter instance, so the holder can read items
        // and context from it.
        return new AtReplyHolder(this,R.layout.fo_reply_list_item);
    }
}
