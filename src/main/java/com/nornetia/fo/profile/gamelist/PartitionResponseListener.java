/*
 * Stores the fetched partitions on the row holder after dismissing the progress dialog, or shows
 * the server message on a nonzero code.
 */
package com.nornetia.fo.profile.gamelist;

import com.nornetia.fo.profile.model.PartitionAndWorldModel;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class PartitionResponseListener implements com.android.volley.Response.Listener<BaseModel<List<PartitionAndWorldModel>>> {
    final GameListAdapter.GameItemHolder holder;

    PartitionResponseListener(GameListAdapter.GameItemHolder gameItemHolder) {
        holder = gameItemHolder;
    }

    @Override
    public void onResponse(BaseModel<List<PartitionAndWorldModel>> model) {
        holder.adapter.hideProgress();
        if (model.ReturnCode == 0) {
            // A null ReturnObject leaves partitions null, so the next opening of the row fetches
            // again; no picker opens here.
            holder.partitions = model.ReturnObject;
        } else {
            ToastUtils.show(holder.adapter.context, model.Message);
        }
    }
}
