/*
 * Handles a token fetched again after ChatConnectCallback saw the old one rejected. Errors are not
 * shown, the new token replaces the stored one, and connect runs again with a fresh
 * ChatConnectCallback that continues the shared retry count.
 */
package com.mia.miababy.module.live.im;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveRongCloudTokenDTO;

final class RetryTokenCallback extends ApiCallback{
    final ChatConnectCallback connectCallback;

    RetryTokenCallback(ChatConnectCallback outerConnectCallback) {
        this.connectCallback = outerConnectCallback;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO rawData) {
        LiveRongCloudTokenDTO data = (LiveRongCloudTokenDTO) rawData;
        UserPrefs.setRongCloudToken(data.getToken());
        ChatRoomManager.connect(data.getToken());
    }
}
