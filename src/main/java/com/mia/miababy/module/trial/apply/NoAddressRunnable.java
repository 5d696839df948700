package com.mia.miababy.module.trial.apply;

/**
 * The user has no address: shows the empty address row and the prompt to add one.
 */
final class NoAddressRunnable implements Runnable {
    final AddressListCallback callback;

    NoAddressRunnable(AddressListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.refreshAddressView();
    }
}
