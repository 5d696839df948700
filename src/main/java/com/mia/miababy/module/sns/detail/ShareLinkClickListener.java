/*
 * Opens the topic for the url captured at construction whenever the bound view is tapped, using
 * the share view's context.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class ShareLinkClickListener implements View.OnClickListener {
    final SubjectShareView shareView;
    final String url;

    ShareLinkClickListener(SubjectShareView subjectShareView, String url) {
        this.shareView = subjectShareView;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openTopic(this.shareView.getContext(), this.url);
    }
}
