/*
 * Gson TypeToken for BaseModel<Object> replies to profile fragment requests; the owner field
 * doesn't affect the captured type.
 */
package com.nornetia.fo.profile;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

class ProfileObjectModelType extends TypeToken<BaseModel<Object>> {
    final ProfileFragment owner;

    ProfileObjectModelType(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }
}
