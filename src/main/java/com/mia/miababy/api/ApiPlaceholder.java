/*
 * Empty final subclass of BaseApi that declares no members of its own.
 */
package com.mia.miababy.api;

public final class ApiPlaceholder extends BaseApi {
}
