package com.mia.miababy.api;

/**
 * Declares nothing of its own; all it offers comes from `BaseApi`.
 */
public final class MiscApi extends BaseApi {
}
