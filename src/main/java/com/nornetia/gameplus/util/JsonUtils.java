package com.nornetia.gameplus.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON binding for the platform's answers.
 */
public class JsonUtils {
	static final Gson gson = new Gson();

	public static <T> T bindData(String json, Class<T> type) {
		try {
			return gson.fromJson(json, type);
		} catch (Exception e) {
			return null;
		}
	}

	public static <T> List<T> bindDataList(String json, Class<T> type) {
		List<T> list = new ArrayList<T>();
		try {
			JsonArray array = JsonParser.parseString(json).getAsJsonArray();
			for (JsonElement e : array) {
				list.add(gson.fromJson(e, type));
			}
		} catch (Exception e) {
			return null;
		}
		return list;
	}

	/** The value under key as text (objects as their JSON), or "" when missing. */
	public static String getValue(String json, String key) {
		try {
			return text(JsonParser.parseString(json).getAsJsonObject().get(key));
		} catch (Exception e) {
			return "";
		}
	}

	/** The top level of an answer as key -> text, or null when it is not a JSON object. */
	public static Map<String, String> bindDataToModel(String json) {
		try {
			JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
			Map<String, String> map = new HashMap<String, String>();
			for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
				map.put(e.getKey(), text(e.getValue()));
			}
			return map;
		} catch (Exception e) {
			return null;
		}
	}

	static String text(JsonElement e) {
		if (e == null || e.isJsonNull()) {
			return "";
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}
}
