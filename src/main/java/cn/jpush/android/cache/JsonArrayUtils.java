/*
 * Converts a JSONArray into a list of its non-empty string values, keeping their order.
 */
package cn.jpush.android.cache;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 类助理，将 JSONArray 转换为非空字符串列表
 */
public final class JsonArrayUtils {

	public static ArrayList<String> toStringList(JSONArray json) {

		ArrayList<String> list = new ArrayList<String>();

		// Null or empty arrays yield a new empty list, never null.
		if (json == null || json.length() == 0)
			return list;

		for (int i = 0; i < json.length(); i++) {
			String value = json.optString(i);
			if (!TextUtils.isEmpty(value)) {
				list.add(value);
			}
		}

		return list;
	}
}
