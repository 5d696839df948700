/*
 * Opens the application-protocol web page when the protocol text of a TrialDetailHeaderView is
 * tapped, starting navigation from that header view's context.
 */
package com.mia.miababy.module.trial.detail.header;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

/**
 * 申请协议
 */
final class ProtocolClickListener implements View.OnClickListener {
    final TrialDetailHeaderView headerView;

    ProtocolClickListener(TrialDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openUrlOrScheme(headerView.getContext(), "https://m.store.example/special/module/index/25768/app/");
    }
}
