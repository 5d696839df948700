/*
 * Opens the screen reached through ActivityNavigator.openWeChatPayIdentify, using the fragment's
 * current activity, when the attached view is clicked.
 */
package com.mia.miababy.module.order.list;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class WeChatPayIdentifyClickListener implements View.OnClickListener {

    final ProductOrderListInfoFragment fragment;

    WeChatPayIdentifyClickListener(ProductOrderListInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() is read at click time and is null if the fragment has been detached.
        ActivityNavigator.openWeChatPayIdentify(fragment.getActivity());
    }

}
