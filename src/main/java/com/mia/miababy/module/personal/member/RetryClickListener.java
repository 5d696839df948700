/*
 * The click handler set on the error footer; it forwards the tap to the adapter's OnRetryListener,
 * which must be non-null by then.
 */
package com.mia.miababy.module.personal.member;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final MemberMibeanGoodsAdapter adapter;

    RetryClickListener(MemberMibeanGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.listener.onRetry();
    }
}
