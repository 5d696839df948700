/*
 * Click handler for chips in the newer label view, passing the label view and the clicked view to
 * its static onLabelClick method.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

final class PublishLabelNewClickListener implements View.OnClickListener {
    PublishLabelNewClickListener(PublishLabelViewNew labelView) {
        this.labelView = labelView;
    }
    final PublishLabelViewNew labelView;

    @Override
    public final void onClick(View v) {
        PublishLabelViewNew.onLabelClick(this.labelView, v);
    }
}
