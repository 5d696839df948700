/*
 * Click handler for a brand view that opens the brand page with the id of the brand info the view
 * holds at the moment of the click.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.view.View;

import com.mia.miababy.model.MYProductDetailBrandExtendInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class BrandClickListener implements View.OnClickListener {
    final BrandView brandView;

    BrandClickListener(final BrandView brandView) {
        this.brandView = brandView;
    }

    @Override
    public final void onClick(final View view) {
        ActivityNavigator.openBrandDetailByName(this.brandView.getContext(), this.brandView.brandInfo.id);
    }
}
