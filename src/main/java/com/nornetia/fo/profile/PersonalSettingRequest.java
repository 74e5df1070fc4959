package com.nornetia.fo.profile;

import android.content.Context;

import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.request.GsonRequest;

import java.lang.reflect.Type;
import java.util.Map;

class PersonalSettingRequest extends GsonRequest<BaseModel<String>> {
    final PersonalSettingActivity activity;

    PersonalSettingRequest(PersonalSettingActivity activity, int method, String url, Type type, com.a.a.r.b_2 listener, com.a.a.r.a_2 errorListener, Context context) {
        super(method, url, type, listener, errorListener, context);

        this.activity = activity;
    }

    /**
     * Headers come from HttpClientApi.buildHeaders, using this activity as context, so each
     * request carries them.
     */
    @Override
    public Map<String, String> j() throws com.a.a.a_2 {
        return HttpClientApi.buildHeaders(activity.thisActivity);
    }
}
