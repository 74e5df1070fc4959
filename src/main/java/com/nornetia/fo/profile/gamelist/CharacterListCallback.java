/*
 * Handles the character-list response: dismisses the progress dialog, then either fills and shows
 * the row's character list or shows the server's message as a toast.
 */
package com.nornetia.fo.profile.gamelist;

import android.view.View;

import com.nornetia.fo.profile.model.CharacterModel;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class CharacterListCallback implements com.android.volley.Response.Listener<BaseModel<List<CharacterModel>>> {
    final GameListAdapter.GameItemHolder holder;

    CharacterListCallback(GameListAdapter.GameItemHolder gameItemHolder) {
        holder = gameItemHolder;
    }

    @Override
    public void onResponse(BaseModel<List<CharacterModel>> baseModel) {
        holder.adapter.hideProgress();
        // A success code with a null list also ends in the toast branch.
        if (baseModel.ReturnCode == 0 && baseModel.ReturnObject != null){
            holder.characters.addAll(baseModel.ReturnObject);
            // loadCharacters cleared the list before the request, so it holds only this response;
            // an empty one leaves the list hidden.
            if (holder.characters.size() > 0) {
                holder.characterList.setVisibility(View.VISIBLE);
                holder.showCharacters();
            }
        }else{
            ToastUtils.show(holder.adapter.context, baseModel.Message);
        }
    }
}
