package com.mia.miababy.api;

/**
 * 工厂验货: the request family of BaseApi, for the factory checkout pages.
 */
public final class HttpApi extends BaseApi {
}
