/*
 * Gson TypeToken for a list of BaseToolMenu, used by getToolMenus when parsing.
 */
package com.nornetia.fo.profile.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ToolMenuListReadType extends TypeToken<List<BaseToolMenu>> {
}
