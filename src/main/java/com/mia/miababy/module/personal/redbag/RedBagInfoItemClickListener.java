package com.mia.miababy.module.personal.redbag;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYRedBagReceive;
import com.mia.miababy.utils.ActivityNavigator;

final class RedBagInfoItemClickListener implements AdapterView.OnItemClickListener {
    final RedBagInfoActivty activity;

    RedBagInfoItemClickListener(RedBagInfoActivty redBagInfoActivty) {
        this.activity = redBagInfoActivty;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is taken from the AdapterView's own adapter, so position is resolved by that
        // adapter. No user space opens when isAnonymousReceiver returns true for the receiver.
        MYRedBagReceive receiver = (MYRedBagReceive) adapterView.getAdapter().getItem(position);
        if (!RedBagInfoActivty.isAnonymousReceiver(receiver)) {
            ActivityNavigator.openUserSpace(this.activity, receiver.getUser());
        }
    }
}
