/*
 * Carries the ArrayList<MYCategory> type that Gson needs for top categories.
 */
package com.mia.miababy.preferences;

import com.google.gson.reflect.TypeToken;
import com.mia.miababy.model.MYCategory;

import java.util.ArrayList;

final class CategoryTopTypeToken extends TypeToken<ArrayList<MYCategory>> {
}
