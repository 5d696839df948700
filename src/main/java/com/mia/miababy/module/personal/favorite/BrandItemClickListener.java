/*
 * Opens the brand detail screen with the name and id of the brand bound to the row at the moment
 * of the click.
 */
package com.mia.miababy.module.personal.favorite;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class BrandItemClickListener implements View.OnClickListener {
    final BrandCollectItemView itemView;

    BrandItemClickListener(BrandCollectItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        // Throws if the row was never bound with a non-null brand.
        ActivityNavigator.openBrandDetail(this.itemView.getContext(), this.itemView.brand.name, this.itemView.brand.id);
    }
}
