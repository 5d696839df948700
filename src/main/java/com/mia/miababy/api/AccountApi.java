package com.mia.miababy.api;

/**
 * 账户: the request family of BaseApi, for the account settings.
 */
public final class AccountApi extends BaseApi {
}
