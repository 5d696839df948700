package com.mia.miababy.api;

/**
 * 摇一摇: the request family of BaseApi, for the shake game.
 */
public final class ShakeApi extends BaseApi {
}
