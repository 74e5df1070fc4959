/*
 * List adapter for BasePraiseArticle entries. The base list adapter holds the items and context,
 * and every row is a PraiseViewHolder built from the praise list item layout.
 */
package com.nornetia.fo.message.adapter;

import android.content.Context;

import com.nornetia.fo.R;
import com.nornetia.fo.message.model.BasePraiseArticle;
import com.nornetia.fo.utils.BaseListAdapter;

import java.util.List;

public class PraiseArticleAdapter extends BaseListAdapter<BasePraiseArticle> {
    public PraiseArticleAdapter(Context context, List<BasePraiseArticle> contents) {
        super(context, contents);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new PraiseViewHolder(this,R.layout.fo_praise_list_item);
    }
}
