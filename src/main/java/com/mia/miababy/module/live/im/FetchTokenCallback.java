/*
 * Handles the token request that init makes when no token is stored. Errors are not shown, and the
 * returned token is saved in UserPrefs before connect is called with it.
 */
package com.mia.miababy.module.live.im;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveRongCloudTokenDTO;

final class FetchTokenCallback extends ApiCallback{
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
