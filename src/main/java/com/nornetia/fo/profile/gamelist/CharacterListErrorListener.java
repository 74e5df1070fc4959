/*
 * On a failed character request only the progress dialog is dismissed; the list stays cleared and
 * hidden and no message is shown.
 */
package com.nornetia.fo.profile.gamelist;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;

class CharacterListErrorListener implements ErrorCallback{
    final GameListAdapter.GameItemHolder holder;

    CharacterListErrorListener(GameListAdapter.GameItemHolder gameItemHolder) {
        holder = gameItemHolder;
    }

	@Override
	public void onError(VolleyError error) {
		holder.adapter.hideProgress();
	}

}
