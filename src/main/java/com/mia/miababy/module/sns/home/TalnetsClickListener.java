package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class TalnetsClickListener implements View.OnClickListener {

    final GroupAttentionHeaderView fragment;

    TalnetsClickListener(GroupAttentionHeaderView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openUrlOrScheme(fragment.getContext(), "miyabaobei://group_talnets");
    }
}
