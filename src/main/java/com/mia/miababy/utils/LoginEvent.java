package com.mia.miababy.utils;

/**
 * Posted on the EventBus once a login has completed.
 */
public final class LoginEvent {
}
