/*
 * On a failed partition request only the progress dialog is dismissed; partitions stays null, so
 * closing and reopening the row fetches again.
 */
package com.nornetia.fo.profile.gamelist;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;

class PartitionErrorListener implements ErrorCallback{
    final GameListAdapter.GameItemHolder holder;

    PartitionErrorListener(GameListAdapter.GameItemHolder gameItemHolder) {
        holder = gameItemHolder;
    }

	@Override
	public void onError(VolleyError error) {
		holder.adapter.hideProgress();
	}
}
