/*
 * Opens the user space of the inspector shown in one avatar slot. The user is read from the
 * avatar's tag at tap time, so a reused slot opens whoever it currently shows. The more-icon slot
 * has a null tag and does nothing.
 */
package com.mia.miababy.module.toppick.home;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

final class InspectorClickListener implements View.OnClickListener {
    final BetaProductView productView;
    final SimpleDraweeView avatarView;

    InspectorClickListener(BetaProductView productView, SimpleDraweeView avatarView) {
        this.productView = productView;
        this.avatarView = avatarView;
    }

    @Override
    public final void onClick(View v) {
        MYUser user = (MYUser)this.avatarView.getTag();
        if(user != null) {
            ActivityNavigator.openUserSpace(this.productView.getContext(), user);
        }
    }

}
