/*
 * Opens the product detail page for the id that CustomMsgListener stored in the product card's
 * tag, taken from slot 4 of the message.
 */
package com.mia.miababy.utils.chat;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class ProductCardClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        final String productId = (String) view.getTag();
        ActivityNavigator.openProductDetailById(view.getContext(), productId);
    }
}
