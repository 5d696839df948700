/*
 * Routes taps on the two custom plus buttons to the chat send page by matching the labels
 * registered in ChatManager.initialize.
 */
package com.mia.miababy.utils.chat;

import cn.xiaoneng.uiapi.OnPlusFunctionClickListener;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.ActivityNavigator;

final class PlusFunctionClickListener implements OnPlusFunctionClickListener {
    @Override
    public final void onPlusFunctionClick(String id) {
        // The order button passes 0 and the browse button passes 1; any other id does nothing.
        if("订单".equals(id)) {
            ActivityNavigator.openChatSend(AppInitializer.getApplication(), 0);
        } else if("浏览".equals(id)) {
            ActivityNavigator.openChatSend(AppInitializer.getApplication(), 1);
        }
    }
}
