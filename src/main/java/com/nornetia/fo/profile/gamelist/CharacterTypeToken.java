/*
 * TypeToken subclass whose getType() yields BaseModel<List<CharacterModel>>, the response type
 * that loadCharacters passes to HttpClientApi.getApi.
 */
package com.nornetia.fo.profile.gamelist;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.profile.model.CharacterModel;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class CharacterTypeToken extends TypeToken<BaseModel<List<CharacterModel>>> {
    final GameListAdapter.GameItemHolder holder;

    CharacterTypeToken(GameListAdapter.GameItemHolder gameItemHolder) {
        holder = gameItemHolder;
    }
}
