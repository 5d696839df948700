/*
 * Caches the top-level and second-level category lists as Gson JSON under two keys and reads them
 * back through type tokens. Each getter returns null until its matching save method has run.
 * Changing a key string leaves data already saved under the old key unreadable.
 */
package com.mia.miababy.preferences;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mia.miababy.dto.CategorySecondDto;
import com.mia.miababy.dto.CategoryTopDto;
import com.mia.miababy.model.CategoryContentInfo;
import com.mia.miababy.model.MYCategory;

import java.lang.reflect.Type;
import java.util.ArrayList;

@PrefName(name = "categoryCache")
public final class CategoryCachePrefs extends BasePrefs{
	
	private static String CATEGORY_TOP_DATE_KEY = "categoty_top_date"; //顶级分类
	private static String CATEGORY_SECOND_DATE_KEY = "category_second_date"; //第二级分类

	public static ArrayList<MYCategory> getTopCategories() {
		String jsonStr = getPrefs().getString(CATEGORY_TOP_DATE_KEY, null);
		ArrayList<MYCategory> result = null;
		// A missing or empty value gives null, not an empty list.
		if (!TextUtils.isEmpty(jsonStr)) {
			Type type = new CategoryTopTypeToken().getType();
			result = new Gson().fromJson(jsonStr, type);
		}
		return result;
	}

	public static void saveSecondCategories(CategorySecondDto secondCategories) {
		// Only the son_category list is stored, not the whole DTO, so getSecondCategories reads
		// back a bare list. The argument and its content must be non-null.
		String jsonStr = new Gson().toJson(secondCategories.content.son_category);
		getEditor().putString(CATEGORY_SECOND_DATE_KEY, jsonStr).commit();

	}

	public static void saveTopCategories(CategoryTopDto topCategorys) {
		// Stores only the categorys list, which getTopCategories reads back as
		// ArrayList<MYCategory>.
		String jsonStr = new Gson().toJson(topCategorys.content.categorys);
		getEditor().putString(CATEGORY_TOP_DATE_KEY, jsonStr).commit();
	}

	public static ArrayList<CategoryContentInfo> getSecondCategories() {
		String jsonStr = getPrefs().getString(CATEGORY_SECOND_DATE_KEY, null);
		ArrayList<CategoryContentInfo> result = null;
		if (!TextUtils.isEmpty(jsonStr)) {
			Type type = new CategorySecondTypeToken().getType();
			result = new Gson().fromJson(jsonStr, type);
		}
		return result;
	}

}
