package com.mia.miababy.api;

/**
 * 商品列表: the request family of BaseApi, for activity and coupon product lists.
 */
public final class ProductListApi extends BaseApi {
}
