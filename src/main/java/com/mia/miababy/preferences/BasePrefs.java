/*
 * Base class for static prefs holders. getPrefs finds the calling subclass from the stack trace
 * and opens the private SharedPreferences file named by that class's @PrefName. Every call must
 * therefore start in a class that carries the annotation.
 */
package com.mia.miababy.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mia.commons.App;

/**
 * SharePreferences 基类
 */
public abstract class BasePrefs {
	
	private static String getPrefName() {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		String className = BasePrefs.class.getName();
		// Frames above the first BasePrefs frame belong to the stack-trace machinery. The first
		// frame after it that is not BasePrefs is the caller: for saveAdPages → clear → getEditor
		// → getPrefs, that is AdPagesPrefs.
		int baseIndex = 0;
		for (int i=0; i<elements.length; i++) {
			if (className.equals(elements[i].getClassName())) {
				baseIndex = i;
				break;
			}
		}
		String caller = null;
		for (int i=baseIndex + 1; i<elements.length; i++) {
			String name = elements[i].getClassName();
			if (!className.equals(name)) {
				caller = name;
				break;
			}
		}
		if (caller==null) {
			throw new NullPointerException("caller class name is null");
		}
		try {
			Class<?> clazz = Class.forName(caller);
			PrefName annotation = clazz.getAnnotation(PrefName.class);
			if (annotation==null) {
				throw new RuntimeException("Not found annotation @PrefName on class:" + caller);
			}
			return annotation.name();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	protected static SharedPreferences getPrefs() {
		String key = getPrefName();
		if (TextUtils.isEmpty(key)) {
			throw new NullPointerException("Shared preferences name is null or empty");
		}
		return App.getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
	}
	
	protected static SharedPreferences.Editor getEditor() {
		return getPrefs().edit();
	}
	
	protected static void clear() {
		getEditor().clear().commit();
	}
}
