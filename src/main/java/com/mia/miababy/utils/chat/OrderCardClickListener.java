/*
 * Opens the order page whose url CustomMsgListener stored in the clicked card's tag.
 */
package com.mia.miababy.utils.chat;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class OrderCardClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        final String url = (String) view.getTag();
        ActivityNavigator.openUrl(view.getContext(), url);
    }
}
