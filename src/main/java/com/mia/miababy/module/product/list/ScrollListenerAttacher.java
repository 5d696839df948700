/*
 * Posted by ActivityProductListLoader after a list update to attach the activity's scroll listener
 * to the refresh list.
 */
package com.mia.miababy.module.product.list;

final class ScrollListenerAttacher implements Runnable {
    final ActivityProductListLoader owner;

    ScrollListenerAttacher(ActivityProductListLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A listener that is already set is kept, so repeated posts do not replace it.
        if (this.owner.activity.refreshListView.getmOnScrollListener() == null) {
            this.owner.activity.refreshListView.setOnScrollListener(this.owner.activity.scrollListener);
        }
    }
}
