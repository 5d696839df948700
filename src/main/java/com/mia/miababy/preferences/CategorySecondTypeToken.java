/*
 * Captures ArrayList<CategoryContentInfo> so Gson can rebuild second-level categories despite
 * erasure.
 */
package com.mia.miababy.preferences;

import com.google.gson.reflect.TypeToken;
import com.mia.miababy.model.CategoryContentInfo;

import java.util.ArrayList;

final class CategorySecondTypeToken extends TypeToken<ArrayList<CategoryContentInfo>> {
}
