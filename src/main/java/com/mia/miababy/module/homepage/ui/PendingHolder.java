/*
 * Holds one process-wide pending code and one pending value in static fields. Each take method
 * returns its item and clears it, so it is consumed once, and a new set overwrites an unread item.
 */
package com.mia.miababy.module.homepage.ui;

public final class PendingHolder {

    /**
     * -1 means no pending code, so a code of -1 cannot be told apart from none.
     */
    private static int pendingCode = -1;
    private static Object pendingValue;

    public static void setPendingCode(int pendingCode_) {
        pendingCode = pendingCode_;
    }

    public static void setPendingValue(Object pendingValue_) {
        pendingValue = pendingValue_;
    }

    public static boolean hasPendingCode() {
        return pendingCode != -1;
    }

    public static int takePendingCode() {
        int result = pendingCode;
        pendingCode = -1;
        return result;
    }

    public static Object takePendingValue() {
        Object result = pendingValue;
        pendingValue = null;
        return result;
    }
}
