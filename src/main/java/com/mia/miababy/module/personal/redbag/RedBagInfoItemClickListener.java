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
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The item is taken from the AdapterView's own adapter, so position i is resolved by that
        // adapter. No user space opens when isAnonymousReceiver returns true for the receiver.
        MYRedBagReceive mYRedBagReceive = (MYRedBagReceive) adapterView.getAdapter().getItem(i);
        if (!RedBagInfoActivty.isAnonymousReceiver(mYRedBagReceive)) {
            ActivityNavigator.openUserSpace(this.activity, mYRedBagReceive.getUser());
        }
    }
}
