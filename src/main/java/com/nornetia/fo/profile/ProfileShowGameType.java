/*
 * Gson TypeToken capturing BaseModel<ShowGameModel> for the fragment's show-game request; the
 * owner field plays no role in it.
 */
package com.nornetia.fo.profile;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.profile.model.ShowGameModel;
import com.quararex.dna.model2.BaseModel;

class ProfileShowGameType extends TypeToken<BaseModel<ShowGameModel>> {
    final ProfileFragment owner;

    ProfileShowGameType(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }
}
