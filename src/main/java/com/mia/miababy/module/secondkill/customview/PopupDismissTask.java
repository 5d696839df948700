/*
 * Task that SecondKillPopupWindow posts to close its popup later. Any exception thrown by dismiss
 * is caught and dropped.
 */
package com.mia.miababy.module.secondkill.customview;

final class PopupDismissTask implements Runnable {
    final SecondKillPopupWindow owner;

    PopupDismissTask(SecondKillPopupWindow window) {
        owner = window;
    }

    public final void run() {
        try {
            this.owner.popupWindow.dismiss();
        } catch (Exception ignored) {
        }
    }
}
