/*
 * Runs writer messages by their what code: 0 passes the String in obj to appendToFile, 1 calls
 * checkRotate and 2 calls removeStale. Other codes do nothing, yet true still marks them handled.
 */
package com.pili.pldroid.qos;

import android.os.Handler;
import android.os.Message;

final class ReporterMessageHandler implements Handler.Callback {
    final QosWriter owner;

    ReporterMessageHandler(QosWriter owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.appendToFile((String) msg.obj);
                break;
            case 1:
                owner.checkRotate();
                break;
            case 2:
                owner.removeStale();
                break;
        }
        return true;
    }
}
