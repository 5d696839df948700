package com.mia.miababy.api;

/**
 * Another name for ApiParam.
 */
public class RequestParam extends ApiParam {

    public RequestParam(String key, Object value) {
        super(key, value);
    }
}
