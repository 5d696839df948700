/*
 * Captures the generic type Map<String, Object> for Gson deserialization and keeps the given
 * fragment.
 */
package com.mia.miababy.module.webview;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class FragmentParamsTypeToken extends TypeToken<Map<String, Object>> {
    final WebViewFragment fragment;

    FragmentParamsTypeToken(WebViewFragment fragment) {
        this.fragment = fragment;
    }
}
