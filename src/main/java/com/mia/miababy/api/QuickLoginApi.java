package com.mia.miababy.api;

/**
 * 快捷登录: the request family of BaseApi, for the SMS quick login and its picture check.
 * Declares nothing of its own.
 */
@SuppressWarnings("unused")
public final class QuickLoginApi extends BaseApi {
}
