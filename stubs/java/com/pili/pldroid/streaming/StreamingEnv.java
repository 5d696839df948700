// Stand-in for the streaming engine's set-up (the engine and its native libraries are not here): it starts the qos reports.
package com.pili.pldroid.streaming;

import android.content.Context;

import com.pili.pldroid.qos.QosManager;
import com.pili.pldroid.streaming.qos.QosReporter;

public class StreamingEnv {

    public static void init(Context context) {
        QosManager.getInstance().start(context);
        QosReporter.getInstance().init(context);
    }
}
