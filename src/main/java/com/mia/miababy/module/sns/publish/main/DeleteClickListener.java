/*
 * Forwards a tap on a PublishImageView's delete button to that view's delete listener, passing the
 * image view itself. With no listener set, the tap does nothing.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final PublishImageView owner;

    DeleteClickListener(PublishImageView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.imageDeleteListener != null) {
            owner.imageDeleteListener.onDelete(owner);
        }
    }
}
