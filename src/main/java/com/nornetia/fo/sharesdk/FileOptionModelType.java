/*
 * Gson type token for BaseModel<BaseFileOption>, the wrapped upload result that SignedRequest and
 * UploadResponseListener work with.
 */
package com.nornetia.fo.sharesdk;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.quararex.dna.model2.BaseModel;

class FileOptionModelType extends TypeToken<BaseModel<BaseFileOption>> {
    final DynamicSendShareSdkActivity activity;

    FileOptionModelType(DynamicSendShareSdkActivity ctx) {
        super();
        this.activity = ctx;
    }
}
