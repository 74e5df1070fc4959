/*
 * Gson TypeToken subclass that captures the generic type BaseModel<Object> for deserializing a
 * response.
 */
package com.nornetia.fo.utils;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

class ResponseType extends
            TypeToken<BaseModel<Object>> {
    final ShareHelper owner;

    ResponseType(ShareHelper owner) {
        this.owner = owner;
    }
}
