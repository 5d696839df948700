/*
 * Callback interface through which a clicked View is passed to whoever registers it.
 */
package com.mia.miababy.module.plus.home;

import android.view.View;

public interface ClickCallback {
    void onViewClick(View view);
}
