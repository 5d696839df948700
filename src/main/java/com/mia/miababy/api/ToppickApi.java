package com.mia.miababy.api;

/**
 * 甄选: the request family of BaseApi, for the picked products and their index.
 */
public final class ToppickApi extends BaseApi {
}
