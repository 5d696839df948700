/*
 * Click listener bound to one URL at construction; each click opens that URL as a topic through
 * ActivityNavigator, with the activity as context.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class CardDetailsLinkClickListener implements View.OnClickListener {
    final CardDetailsActivity activity;
    final String url;

    CardDetailsLinkClickListener(CardDetailsActivity cardDetailsActivity, String url) {
        this.activity = cardDetailsActivity;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openTopic(this.activity, this.url);
    }
}
