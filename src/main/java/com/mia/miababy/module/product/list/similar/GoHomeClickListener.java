/*
 * Click handler for the similar-goods page's go-home button. It opens the home tab at index 0
 * through ActivityNavigator, using the activity as the context.
 */
package com.mia.miababy.module.product.list.similar;

import android.content.Context;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class GoHomeClickListener implements View.OnClickListener {

    final SimilarGoodsActivity activity;

    GoHomeClickListener(SimilarGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openHomeTab(this.activity, 0);
    }
}
