/*
 * Copies the checkbox state into the bound product's isChecked. bind later reads isChecked back,
 * so the choice lasts across rebinding.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.widget.CompoundButton;

final class ItemCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SuitProductItemView item;

    ItemCheckChangeListener(SuitProductItemView item) {
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.product.isChecked = isChecked;
    }
}
