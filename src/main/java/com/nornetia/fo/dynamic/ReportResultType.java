/*
 * Gson type token for BaseModel<BaseComment>, used to parse report responses.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;

final class ReportResultType extends TypeToken<BaseModel<BaseComment>> {}
