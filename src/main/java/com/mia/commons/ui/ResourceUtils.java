/*
 * Static resource lookups through App.getContext(). getString formats a string resource with the
 * given arguments, and the remaining methods forward to getString or to DensityUtil.
 */
package com.mia.commons.ui;

import android.content.Context;

import com.mia.commons.App;

public class ResourceUtils {

    public static String getString(int resId, Object... formatArgs) {
        Context context = App.getContext();
        // Returns null instead of throwing when the application context is not yet available. With
        // no arguments, an empty varargs array is passed.
        return context == null ? null : context.getString(resId, formatArgs);
    }

    // The same lookups under the other names that callers use.

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String process(int resId) {
        return getString(resId);
    }

    public static String resolve(int resId) {
        return getString(resId);
    }

    public static int getColor(int colorId) {
        return DensityUtil.getColor(colorId);
    }

    public static int dpToPx(float dpValue) {
        return DensityUtil.dpToPx(dpValue);
    }

    public static int getStatusBarHeight() {
        return DensityUtil.getStatusBarHeight();
    }
}
