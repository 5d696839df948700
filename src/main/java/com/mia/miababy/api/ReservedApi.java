package com.mia.miababy.api;

/**
 * Reserved Api
 */

public final class ReservedApi extends BaseApi {
}
