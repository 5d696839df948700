/*
 * Opens the url of the header's stored news item when the message row is tapped, using the
 * header's context cast to an Activity.
 */
package com.mia.miababy.module.sns.home;

import android.app.Activity;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class MessageClickListener implements View.OnClickListener{
    final ChannelHeaderView headerView;
    MessageClickListener(ChannelHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openUrlOrScheme((Activity) headerView.getContext(), headerView.groupNews.url);
    }
}
