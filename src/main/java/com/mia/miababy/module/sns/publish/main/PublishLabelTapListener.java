/*
 * Click handler for a recommended label chip; it passes the label view and the tapped view to
 * onRecommendLabelClick.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

final class PublishLabelTapListener implements View.OnClickListener {
    PublishLabelTapListener(PublishLabelView labelView) {
        this.labelView = labelView;
    }
    final PublishLabelView labelView;
    @Override public final void onClick(View v) {
        PublishLabelView.onRecommendLabelClick(this.labelView, v);
    }
}
