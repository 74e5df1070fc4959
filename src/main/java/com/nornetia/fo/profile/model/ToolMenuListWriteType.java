/*
 * Gson TypeToken for a list of BaseToolMenu, used by setToolMenus when serializing.
 */
package com.nornetia.fo.profile.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ToolMenuListWriteType extends TypeToken<List<BaseToolMenu>> {
}
