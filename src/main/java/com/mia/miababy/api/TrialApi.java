package com.mia.miababy.api;

/**
 * 试用: the request family of BaseApi, for the trial centre.
 */
public final class TrialApi extends BaseApi {
}
