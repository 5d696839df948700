package com.mia.miababy.module.category;

/**
 * Ends a hide: the grid is already gone, so its animation never reports the end; this removes the
 * dimmed overlay in its place.
 */
final class HideFinishRunnable implements Runnable {
    final CategoryCommonPropertyView view;

    HideFinishRunnable(CategoryCommonPropertyView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.onDisplayStatusChanged(CategoryCommonPropertyView.DisplayStatus.HIDE);
    }
}
