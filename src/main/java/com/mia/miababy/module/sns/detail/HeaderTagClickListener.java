/*
 * Opens the topic page for the tag given at construction, using the header's context, when the
 * view is clicked.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class HeaderTagClickListener implements View.OnClickListener {

    final CardDetailsHeader header;
    final String tag;

    HeaderTagClickListener(CardDetailsHeader header, String tag) {
        this.header = header;
        this.tag = tag;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openTopic(header.getContext(), this.tag);
    }
}
