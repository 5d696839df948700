package com.mia.miababy.module.trial.apply;

/**
 * Shows the default address that the list callback has just set on the page.
 */
final class DefaultAddressFoundRunnable implements Runnable {
    final AddressListCallback callback;

    DefaultAddressFoundRunnable(AddressListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.refreshAddressView();
    }
}
