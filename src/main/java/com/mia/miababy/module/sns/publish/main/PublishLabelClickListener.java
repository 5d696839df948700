/*
 * Click handler for an added label chip that forwards its label view and the clicked view to the
 * static onAddedLabelClick.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

final class PublishLabelClickListener implements View.OnClickListener {
    PublishLabelClickListener(PublishLabelView labelView) {
        this.labelView = labelView;
    }
    final PublishLabelView labelView;
    @Override public final void onClick(View v) {
        PublishLabelView.onAddedLabelClick(this.labelView, v);
    }
}
