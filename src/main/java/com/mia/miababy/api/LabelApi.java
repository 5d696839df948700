package com.mia.miababy.api;

/**
 * 标签: the request family of BaseApi, for a community label (topic) page: its detail and its
 * subjects. Declares nothing of its own.
 */
public final class LabelApi extends BaseApi {
}
