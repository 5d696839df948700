/*
 * Captures the generic type Map<String, Object> for Gson deserialization and holds the fragment
 * passed in.
 */
package com.mia.miababy.module.webview;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class FragmentMapTypeToken extends TypeToken<Map<String, Object>> {
    final WebViewFragment fragment;

    FragmentMapTypeToken(WebViewFragment fragment) {
        this.fragment = fragment;
    }
}
