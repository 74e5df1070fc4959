/*
 * Gson TypeToken capturing BaseModel<List<String>>, used by loadHotSearch to parse the reply with
 * the hot search words.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class HotSearchTypeToken2 extends TypeToken<BaseModel<List<String>>> {
    final SearchFragment2 fragment;

    HotSearchTypeToken2(SearchFragment2 fragment) {
        this.fragment = fragment;
    }
}
