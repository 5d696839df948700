/*
 * Stores the inflated sold-out recommend view in the activity once its ViewStub inflates; the
 * inflated root must be a ProductDetailSoldOutRecommendView or the cast fails.
 */
package com.mia.miababy.module.product.detail;

import android.view.View;
import android.view.ViewStub;

import com.mia.miababy.module.product.detail.view.ProductDetailSoldOutRecommendView;

final class SoldOutInflateListener implements ViewStub.OnInflateListener {
    final ProductDetailActivity activity;

    SoldOutInflateListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        this.activity.soldOutRecommendView = (ProductDetailSoldOutRecommendView) inflated;
    }
}
