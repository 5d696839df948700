package com.mia.commons.ui;

import android.content.Context;

import com.mia.commons.App;

public final class ResourceUtils {

    public static String getString(int resId, Object... formatArgs) {
        Context context = App.getContext();
        // Yields null rather than throwing when App.getContext() returns null.
        return context == null ? null : context.getString(resId, formatArgs);
    }
	
}
