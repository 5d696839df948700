package com.mia.miababy.api;

/**
 * One request parameter. A null value is dropped when the request is sent; strings, numbers,
 * booleans and enums go as text, lists, arrays and models as JSON.
 */
public class ApiParam {
    public final String key;
    public final Object value;

    public ApiParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
