package com.mia.miababy.preferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures ArrayList<String> so Gson keeps the element type.
 */
final class SearchHistoryTypeToken extends TypeToken<ArrayList<String>> {
}
