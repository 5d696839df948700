/*
 * Passes each app bar offset change, together with the user space activity, to that activity's
 * static handler, so the activity can react as its header scrolls.
 */
package com.mia.miababy.module.personal.profile;

import android.support.design.widget.AppBarLayout;

final class UserSpaceOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final UserSpaceActivity activity;

    UserSpaceOffsetListener(UserSpaceActivity userSpaceActivity) {
        this.activity = userSpaceActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        UserSpaceActivity.onAppBarOffsetChanged(this.activity, i);
    }
}
