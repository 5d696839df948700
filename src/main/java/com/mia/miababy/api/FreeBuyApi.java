package com.mia.miababy.api;

/**
 * 免费抢 (free buy): the request family of `BaseApi`, for the free-buy pages (joining the current
 * round, its info, the history, the rules and the share). Declares nothing of its own.
 */
public final class FreeBuyApi extends BaseApi {
}
