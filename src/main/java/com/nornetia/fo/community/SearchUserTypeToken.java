/*
 * Gson TypeToken capturing BaseModel<List<BaseFriend>>, used by searchUser to parse a page of user
 * results; the fragment field is not read.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseFriend;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class SearchUserTypeToken extends TypeToken<BaseModel<List<BaseFriend>>> {
    final SearchFragment2 fragment;

    SearchUserTypeToken(SearchFragment2 fragment) {
        this.fragment = fragment;
    }
}
