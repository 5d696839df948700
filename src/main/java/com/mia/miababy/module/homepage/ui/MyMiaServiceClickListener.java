/*
 * Opens the customer-service URL that showChatUrl stored on the fragment when the icon is tapped;
 * a tap does nothing until a non-empty URL has been loaded.
 */
package com.mia.miababy.module.homepage.ui;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class MyMiaServiceClickListener implements View.OnClickListener {

    final MyMiaFragment fragment;

    MyMiaServiceClickListener(MyMiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if(!TextUtils.isEmpty(fragment.serviceUrl)) {
            ActivityNavigator.openUrlOrScheme(this.fragment.getContext(), this.fragment.serviceUrl);
        }
    }
}
