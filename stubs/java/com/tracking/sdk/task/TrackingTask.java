// Stand-in for an ad-tracking SDK (not served by the registry): an ad service, not rebuilt; the activation report goes nowhere.
package com.tracking.sdk.task;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class TrackingTask {

    public TrackingTask(Context context, Map<String, Object> params, List<String> labels) {
    }

    public void execute() {
    }
}
