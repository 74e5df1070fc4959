/*
 * TypeToken subclass whose getType() yields BaseModel<List<PartitionAndWorldModel>>, the response
 * type loadPartitions passes to HttpClientApi.getApi.
 */
package com.nornetia.fo.profile.gamelist;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.profile.model.PartitionAndWorldModel;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class PartitionTypeToken extends TypeToken<BaseModel<List<PartitionAndWorldModel>>> {
    final GameListAdapter.GameItemHolder holder;

    PartitionTypeToken(GameListAdapter.GameItemHolder gameItemHolder) {
        holder = gameItemHolder;
    }
}
