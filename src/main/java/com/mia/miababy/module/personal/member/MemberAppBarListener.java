/*
 * Forwards every AppBarLayout offset change, with the offset unchanged, to
 * MemberActivity.onAppBarOffsetChanged.
 */
package com.mia.miababy.module.personal.member;

import android.support.design.widget.AppBarLayout;

final class MemberAppBarListener implements AppBarLayout.OnOffsetChangedListener {

    final MemberActivity activity;

    MemberAppBarListener(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        this.activity.onAppBarOffsetChanged(offset);
    }
}
