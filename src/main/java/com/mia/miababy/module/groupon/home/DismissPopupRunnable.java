/*
 * Closes the popup window it was built with when run. It also holds the fragment, but run only
 * touches the popup.
 */
package com.mia.miababy.module.groupon.home;

import android.widget.PopupWindow;

final class DismissPopupRunnable implements Runnable {
    final GrouponTabFragment fragment;
    final PopupWindow popupWindow;

    DismissPopupRunnable(GrouponTabFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void run() {
        this.popupWindow.dismiss();
    }
}
