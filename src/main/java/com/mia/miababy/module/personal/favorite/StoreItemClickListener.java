/*
 * Opens the main screen of the store bound to the row, using its id as read at click time. An
 * unbound row throws.
 */
package com.mia.miababy.module.personal.favorite;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class StoreItemClickListener implements View.OnClickListener {
    final StoreCollectItemView itemView;

    StoreItemClickListener(StoreCollectItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openStoreMain(this.itemView.getContext(), this.itemView.store.id);
    }
}
