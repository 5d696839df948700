/*
 * Saves the config from the online-config reply to OnlineConfigPrefs, with error toasts silenced.
 */
package com.mia.miababy.api;

import com.mia.miababy.preferences.OnlineConfigPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OnlineConfig;

final class OnlineConfigCallback extends ApiCallback{
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO data) {
        OnlineConfig onlineConfig = (OnlineConfig) data;
        // A reply without config keeps the config saved earlier.
        if(onlineConfig.config != null){
            OnlineConfigPrefs.saveOnlineConfig(onlineConfig.config);
        }
    }

}
