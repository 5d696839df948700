package com.mia.miababy.module.search;

/**
 * Attaches the activity's scroll listener to the list, runs deferred from
 * ActivityProductListLoader.
 */
final class ScrollListenerAttacher implements Runnable {
    final ActivityProductListLoader loader;

    ScrollListenerAttacher(ActivityProductListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Never replaces a listener that is already set, so repeated runs are harmless.
        if (loader.activity.listView.getmOnScrollListener() == null) {
            loader.activity.listView.setOnScrollListener(loader.activity.scrollListener);
        }
    }
}
