package com.mia.miababy.module.personal.address;

import com.mia.miababy.model.MYAddress;

/**
 * Receives the order screen's two events: a tap on the current address, or an address newly picked
 * from the list.
 */
public interface AddressOfOrderCallback {
    public void onOldAddressClicked();
    public void onAddressSelected(MYAddress address);
}
