/*
 * Gson TypeToken for one ShowGameModel, used by setShowGame to serialize.
 */
package com.nornetia.fo.profile.model;

import com.google.gson.reflect.TypeToken;

final class ShowGameWriteType extends TypeToken<ShowGameModel> {
}
