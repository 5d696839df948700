package com.mia.miababy.api;

/**
 * 空壳类，什么方法也没有
 */
public final class EmptyApi {

}
