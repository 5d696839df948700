/*
 * Holds the header columns shared by every QoS line: device id, network, event name, timestamp,
 * the fixed type "publish" and three info slots. They are tab-separated, and empty values print as
 * dashes. One instance is reused, so the name, network and info values persist until they are set
 * again.
 */
package com.pili.pldroid.qos;

import com.pili.pldroid.internal.util.SystemUtils;

public final class EventInfo {
    final QosReporter reporter;
    private String network;
    private String event;
    private long timestamp;
    private String type;
    private String info1;
    private String info2;
    private String info3;

    public EventInfo(QosReporter reporter) {
        this.reporter = reporter;
        this.type = "publish";
    }

    public final void setEventName(String name) {
        // For example, "stream_error" becomes "stream_error.v1".
        this.event = name + ".v1";
    }

    public final void updateNetwork() {
        this.network = SystemUtils.getNetworkType();
    }

    @Override
    public final String toString() {
        // The time is taken when the line is formatted, not when the name is set.
        timestamp = System.currentTimeMillis();
        return QosReporter.valueOrDash(QosReporter.deviceId) + '\t'
                + QosReporter.valueOrDash(network) + '\t'
                + QosReporter.valueOrDash(event) + '\t'
                + timestamp + '\t'
                + QosReporter.valueOrDash(type) + '\t'
                + QosReporter.valueOrDash(info1) + '\t'
                + QosReporter.valueOrDash(info2) + '\t'
                + QosReporter.valueOrDash(info3);
    }

    public final void setInfo(String info1, String info2, String info3) {
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
    }
}
