/*
 * Records a tapped spec option, then recomputes the matched SKU and the option states of every
 * row.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.view.View;

import com.mia.miababy.model.ServiceProductSpecInfo;

final class SpecClickListener implements View.OnClickListener {
    final String specKey;
    final ServiceProductSpecInfo specInfo;
    final ServiceBuyDialog dialog;

    SpecClickListener(ServiceBuyDialog dialog, String key, ServiceProductSpecInfo specInfo) {
        this.dialog = dialog;
        this.specKey = key;
        this.specInfo = specInfo;
    }

    @Override
    public final void onClick(View v) {
        // Removing before the put moves this key to the newest end of the insertion-ordered cache,
        // so eviction picks the row chosen longest ago; selectedSpecs keeps every row chosen so
        // far.
        this.dialog.specCache.remove(this.specKey);
        this.dialog.specCache.put(this.specKey, this.specInfo);
        this.dialog.selectedSpecs.put(this.specKey, this.specInfo);
        ServiceBuyDialog.updateSelectedSku(this.dialog, this.dialog.selectedSpecs);
        ServiceBuyDialog.updateSpecEnableState(this.dialog);
    }
}
