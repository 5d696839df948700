package com.mia.miababy.api;

/**
 * 榜单: the request family of BaseApi, for the top lists.
 */
public final class TopListApi extends BaseApi {
}
