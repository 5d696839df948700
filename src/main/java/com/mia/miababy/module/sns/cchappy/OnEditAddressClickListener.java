/*
 * AddressView calls these on taps: edit with no address, chosen with one.
 */
package com.mia.miababy.module.sns.cchappy;

import com.mia.miababy.model.MYAddress;

public interface OnEditAddressClickListener {
    void onEditAddress();
    void onAddressChosen(MYAddress address);
}
