/*
 * When tapped, opens a fixed in-app scheme through the header view's context, whichever view was
 * clicked.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class TalnetsClickListener implements View.OnClickListener {

    final GroupAttentionHeaderView headerView;

    TalnetsClickListener(GroupAttentionHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openUrlOrScheme(headerView.getContext(), "miyabaobei://group_talnets");
    }
}
