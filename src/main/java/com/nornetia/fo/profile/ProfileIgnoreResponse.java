/*
 * Response listener with an empty body: the BaseModel<Object> reply is discarded, success or not,
 * without touching the fragment.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.model2.BaseModel;

class ProfileIgnoreResponse implements com.android.volley.Response.Listener<BaseModel<Object>> {
    final ProfileFragment owner;

    ProfileIgnoreResponse(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }

    public void onResponse(BaseModel<Object> paramBaseModel) {
    }
}
