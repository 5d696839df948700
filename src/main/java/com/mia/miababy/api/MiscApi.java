package com.mia.miababy.api;

/**
 * 杂七杂八的接口
 */
public final class MiscApi extends BaseApi {
}
