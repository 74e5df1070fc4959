/*
 * Captures the generic type BaseModel<BaseActivationSetting>, so that getType() gives Gson the
 * full parameterized type for the activation-setting response.
 */
package com.nornetia.fo.discover;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.discover.model.BaseActivationSetting;
import com.quararex.dna.model2.BaseModel;

class ActivationSettingTypeToken extends
        TypeToken<BaseModel<BaseActivationSetting>> {
    final ShakeFragment fragment;

    ActivationSettingTypeToken(ShakeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
