/*
 * Wraps the search endpoints: hot words, related words for a typed key, the search slogan, and
 * item search. Each method hands its params, DTO class and callback to a BaseApi request helper.
 * Hot words is the one stateful call: the shared firstLoad flag is sent as first_load, and the
 * wrapping HotWordsFirstLoadCallback clears it in its onStart.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.HotWordsDto;
import com.mia.miababy.dto.RelationWordsDto;
import com.mia.miababy.dto.SearchSloganDto;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public final class SearchApi extends BaseApi {


    /**
     * True until the first hot-words answer arrives. HotWordsFirstLoadCallback then clears it, so
     * first_load is 1 only for requests sent before then.
     */
    static boolean firstLoad = true;
    public static void getHotWords(ApiCallback<HotWordsDto> listener) {
        HotWordsFirstLoadCallback callback = new HotWordsFirstLoadCallback(listener);
        // first_load is read when the request is built, so two calls made before either callback
        // starts both send 1.
        requestWithHost("/search/getHotWords/",HotWordsDto.class, callback,
                new ApiParam("first_load", firstLoad?1:0));
    }

    public static void getRelationWords(ApiCallback<RelationWordsDto> listener, String search_key) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("key", search_key);
        requestWithParams("/search/getRelationWords/", RelationWordsDto.class, listener, params);
    }

    public static void getSearchSlogan(String key, ApiCallback<SearchSloganDto> listener) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("key", key);
        requestWithParams("/search/getSearchSlogan/", SearchSloganDto.class, listener, params);
    }

    public static void getSearchItems(HashMap<String, Object> params, ApiCallback<CategoryDto> dto, boolean isGroupon) {
        // params is passed through unchanged; isGroupon only picks the endpoint, so true sends to
        // /search/getGrouponSearchItems/.
        requestWithParams(isGroupon ? "/search/getGrouponSearchItems/": "/search/getSearchItems/", CategoryDto.class, dto, params);
    }
}
