package com.mia.miababy.api;

/**
 * 服务订单: the request family of BaseApi, for the virtual service orders.
 */
public final class ServiceOrderApi extends BaseApi {
}
