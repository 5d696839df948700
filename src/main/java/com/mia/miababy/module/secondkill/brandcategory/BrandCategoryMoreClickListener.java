/*
 * Opens the activity's more popup anchored at the header's right button; initTitleBar installs
 * this listener on that button.
 */
package com.mia.miababy.module.secondkill.brandcategory;

import android.view.View;

final class BrandCategoryMoreClickListener implements View.OnClickListener {
    final SecondKillBrandCategoryDetailActivity activity;

    BrandCategoryMoreClickListener(SecondKillBrandCategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.moreMenu.show(activity.header.getRightButton());
    }
}
