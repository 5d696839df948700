/*
 * Forwards clicks to the empty view's OnGoClickListener, which is read at click time. A listener
 * set after construction still applies, and a null one makes the click do nothing.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

final class EmptyViewClickListener implements View.OnClickListener {
    final GrouponSupportEmptyView emptyView;

    EmptyViewClickListener(GrouponSupportEmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public final void onClick(View view) {
        if (emptyView.goClickListener != null) {
            emptyView.goClickListener.onGoClick();
        }
    }
}
