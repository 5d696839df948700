/*
 * Handles the reply to the activation request from AppApi.activate. Any non-null reply with
 * content marks the app as activated, so activate stops sending the request. Only when the reply's
 * status is true does it start a TrackingTask, with two fixed map entries and the device id as its
 * single label.
 */
package com.mia.miababy.api;

import android.content.Context;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.dto.ActivationDTO;
import com.mia.miababy.dto.BaseDTO;
import com.tracking.sdk.task.TrackingTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ActivationCallback extends ApiCallback{
    final Context context;

    ActivationCallback(Context context) {
        this.context = context;
    }

    @Override
    protected final boolean shouldShowError() {
        // Keeps failures silent, because ApiCallback.onError and onAlert show toasts only when
        // this returns true.
        return false;
    }

    @Override
    public final void onData(BaseDTO data) {
        ActivationDTO activationDTO = (ActivationDTO) data;
        if(activationDTO != null && activationDTO.content != null){
            boolean status = activationDTO.content.status;
            // Runs before the status check, so a reply with a false status still marks activation
            // done and no later request is sent.
            GenericPrefs.markAppActivated();
            if(status){ //激活成功以后上报
                Map<String,Object> map = new HashMap<String, Object>();
                List<String> labels = new ArrayList<String>();
                map.put("atscu","YOUR_ATSCU_ID");
                map.put("atsev",999);
                labels.add(AnalyticsTracker.getDeviceId());
                new TrackingTask(context,map,labels).execute();
            }
        }
    }
}
