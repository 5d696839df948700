package com.mia.miababy.api;

/**
 * 服务详情: the request family of BaseApi, for the virtual service products.
 */
public final class VirtualServiceApi extends BaseApi {
}
