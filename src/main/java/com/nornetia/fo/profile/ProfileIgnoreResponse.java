package com.nornetia.fo.profile;

import com.quararex.dna.model2.BaseModel;

/**
 * The response is deliberately discarded.
 */
class ProfileIgnoreResponse implements com.a.a.r.b_2<BaseModel<Object>> {
    final ProfileFragment owner;

    ProfileIgnoreResponse(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }

    public void a(BaseModel<Object> paramBaseModel) {
    }
}
