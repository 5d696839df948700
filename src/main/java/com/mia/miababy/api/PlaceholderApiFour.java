/*
 * Empty class extending BaseApi; it declares no members of its own.
 */
package com.mia.miababy.api;

@SuppressWarnings("unused")
public final class PlaceholderApiFour extends BaseApi {
}
