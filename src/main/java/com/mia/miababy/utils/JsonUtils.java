/*
 * Wraps Gson for converting between JSON strings and objects, building a new Gson instance for
 * every call.
 */
package com.mia.miababy.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

/**
 * JSON解析工具类(基于gson)
 */
public final class JsonUtils {

	private static Gson createGson() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Private, transient and static fields are all skipped, so only non-private instance
		// fields are read or written.
		return gsonBuilder.excludeFieldsWithModifiers(Modifier.PRIVATE, Modifier.TRANSIENT, Modifier.STATIC).create();
	}

	/**
     * @param json JSON对象
     * @param classOfT 实体类
     * @param <T> 返回的实体类实例对象
     */
	public static <T> T fromJson(String json, Class<T> classOfT) {
		// Empty or null input gives null, and so does any parse failure, which is caught and
		// printed instead of thrown.
		if (TextUtils.isEmpty(json)) {
			return null;		
		}		
		T result = null;
		try {
			result = createGson().fromJson(json, classOfT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
     * 将对象转换为Json字符串
     */
	public static String toJson(Object srcObject) {
		return createGson().toJson(srcObject);
	}
}
