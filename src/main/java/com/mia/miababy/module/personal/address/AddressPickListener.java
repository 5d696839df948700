package com.mia.miababy.module.personal.address;

import com.mia.miababy.model.MYAddress;

/**
 * Notified with the address a user picks from an address list row.
 */
public interface AddressPickListener {
    public void onAddressPicked(MYAddress address);
}
