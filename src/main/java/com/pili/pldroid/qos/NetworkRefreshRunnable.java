/*
 * Background task from ConnectionChangeReceiver that calls refreshNetwork on the manager's
 * QosReporter, updating and logging the network.
 */
package com.pili.pldroid.qos;

final class NetworkRefreshRunnable implements Runnable {
    final ConnectionChangeReceiver receiver;

    NetworkRefreshRunnable(ConnectionChangeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        receiver.reporter.qosReporter.refreshNetwork();
    }
}
