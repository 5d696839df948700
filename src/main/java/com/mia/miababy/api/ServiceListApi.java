package com.mia.miababy.api;

/**
 * 服务列表: the request family of BaseApi, for the virtual service product lists.
 */
public final class ServiceListApi extends BaseApi {
}
