package com.mia.miababy.api;

/**
 * 服务首页: the request family of BaseApi, for the virtual service home.
 */
public final class ServiceApi extends BaseApi {
}
