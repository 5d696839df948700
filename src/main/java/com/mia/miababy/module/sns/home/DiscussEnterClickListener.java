/*
 * Click handler for the "more topics" entry; it opens the discussion list using the hosting view's
 * context.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class DiscussEnterClickListener implements View.OnClickListener {

    private final DiscussEnterView view;

    DiscussEnterClickListener(DiscussEnterView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
       ActivityNavigator.openSnsDiscussList(view.getContext());
    }
}
