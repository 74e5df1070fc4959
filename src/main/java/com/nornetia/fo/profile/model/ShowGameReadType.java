/*
 * Gson TypeToken for one ShowGameModel, used by getShowGame to parse.
 */
package com.nornetia.fo.profile.model;

import com.google.gson.reflect.TypeToken;

final class ShowGameReadType extends TypeToken<ShowGameModel> {
}
