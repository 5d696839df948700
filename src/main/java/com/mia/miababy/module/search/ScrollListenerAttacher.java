package com.mia.miababy.module.search;

/**
 * Attaches the activity's scroll listener to the list, runs deferred from
 * ActivityProductListCallback.
 */
final class ScrollListenerAttacher implements Runnable {
    final ActivityProductListCallback callback;

    ScrollListenerAttacher(ActivityProductListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Never replaces a listener that is already set, so repeated runs are harmless.
        if (callback.activity.listView.getmOnScrollListener() == null) {
            callback.activity.listView.setOnScrollListener(callback.activity.scrollListener);
        }
    }
}
