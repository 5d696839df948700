/*
 * Opens the subject detail page for a product review when the review is tapped.
 */
package com.mia.miababy.module.product.detail.view;

import android.view.View;

import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class RateClickListener implements View.OnClickListener {
    final ProductDetailRateItemView rateView;
    final MYProductRate rate;
    final int position;

    RateClickListener(ProductDetailRateItemView rateView, MYProductRate rate, int position) {
        this.rateView = rateView;
        this.rate = rate;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Logs the click with the subject id and list position, then opens the subject detail for
        // the same id.
        EventTracker.onEventProductDetailSubjectClick(rate.subject_id, position);
        ActivityNavigator.openSubjectDetailById(rateView.getContext(), rate.subject_id);
    }
}
