/*
 * Applies the size picked in the checkout dialog to the item's product and shows the new size
 * text.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.module.product.detail.data.LabelInfo;
import com.mia.miababy.module.product.list.CheckoutListener;

final class SizeSelectListener implements CheckoutListener {
    final SuitProductItemView item;

    SizeSelectListener(SuitProductItemView item) {
        this.item = item;
    }

    @Override
    public final void onCheckout(LabelInfo label) {
        item.product.selectedProductId = label.labelValue;
        item.product.option_name = label.labelName;
        item.product.item_size = label.labelNote;
        item.product.quantity = label.labelY;
        // The text is refreshed after the fields are set, because getSizeString reads option_name
        // and the size.
        item.sizeText.setText(item.getSizeString());
    }
}
