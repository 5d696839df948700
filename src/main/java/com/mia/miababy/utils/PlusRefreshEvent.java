/*
 * Carries no fields or data, so an instance conveys only its type.
 */
package com.mia.miababy.utils;

public final class PlusRefreshEvent {
}
