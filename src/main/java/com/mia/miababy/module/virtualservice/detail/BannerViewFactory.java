/*
 * Turns one data object into a view; implementations cast the object to their own type.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.view.View;

public interface BannerViewFactory {
    View createView(Object obj);
}
