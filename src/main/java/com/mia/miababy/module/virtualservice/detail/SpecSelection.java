/*
 * Holds one spec row key and option with their dialog; setupSpecs fills one per option.
 */
package com.mia.miababy.module.virtualservice.detail;

import com.mia.miababy.model.ServiceProductSpecInfo;

final class SpecSelection {
    String key;
    ServiceProductSpecInfo info;
    final ServiceBuyDialog dialog;

    SpecSelection(ServiceBuyDialog dialog) {
        this.dialog = dialog;
    }
}
