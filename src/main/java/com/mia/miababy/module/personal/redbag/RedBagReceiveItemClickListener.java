/*
 * Opens the user space of the receiver bound to a RedBagReceiveItem when its avatar is clicked.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class RedBagReceiveItemClickListener implements View.OnClickListener {
    final RedBagReceiveItem item;

    RedBagReceiveItemClickListener(RedBagReceiveItem redBagReceiveItem) {
        this.item = redBagReceiveItem;
    }

    @Override
    public final void onClick(View view) {
        // receiveInfo is read at click time, so it follows the row's latest bind; ids that are
        // null or "0" do nothing.
        if (!this.item.isUserIdEmpty()) {
            ActivityNavigator.openUserSpace(this.item.context, this.item.receiveInfo.getUser());
        }
    }
}
