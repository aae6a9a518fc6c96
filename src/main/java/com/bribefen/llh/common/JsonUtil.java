/*
 * getString gives "" for a null object, a missing key or a JSON null and otherwise converts the
 * value, so 5 becomes "5"; getJSONObject gives null unless the value is an object.
 */
package com.bribefen.llh.common;

import org.json.JSONObject;

/**
 * JSON 取值，取不到时字符串返回 ""、对象返回 null
 */
public class JsonUtil {

	public static String getString(JSONObject json, String key) {
		if (json == null || json.isNull(key)) {
			return "";
		}
		return json.optString(key, "");
	}

	public static JSONObject getJSONObject(JSONObject json, String key) {
		if (json == null) {
			return null;
		}
		return json.optJSONObject(key);
	}
}
