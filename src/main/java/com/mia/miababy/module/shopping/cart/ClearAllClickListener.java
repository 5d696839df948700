/*
 * Tap handler for the clear button of InvalidClearItemHolder. It opens the confirm dialog rather
 * than deleting anything directly.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

final class ClearAllClickListener implements View.OnClickListener {

    final InvalidClearItemHolder holder;

    ClearAllClickListener(InvalidClearItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        InvalidClearItemHolder.showClearAllConfirm(holder);
    }
}
