/*
 * Handles taps inside one related-product slide and picks the action by the id of the tapped view:
 * add to cart, open a share poster, or otherwise open the product. The record and the strategy's
 * container are captured at construction, so the listener always acts on the slide it was built
 * for.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.module.plus.material.PlusMaterialSharePosterDialog;
import com.mia.miababy.module.product.list.ProductCartController;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class RelatedProductClickListener implements View.OnClickListener {
    final RelatedProductStrategy strategy;
    final MYUserBoughtRecord record;

    RelatedProductClickListener(RelatedProductStrategy strategy, MYUserBoughtRecord record) {
        this.strategy = strategy;
        this.record = record;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.shoppingCart:
                new ProductCartController(strategy.container.getContext(), record.item_id).addToCart();
                return;
            case R.id.shareGetMoney:
                PlusMaterialSharePosterDialog posterDialog = new PlusMaterialSharePosterDialog(strategy.container.getContext());
                posterDialog.show();
                posterDialog.bindData(strategy.container.subject, record);
                return;
            // Any other id lands here, including the slide itself and the goToSimilar button. The
            // tap is tracked first; outer records then open their redirect link, and all other
            // records open the product page by item id.
            default:
                EventTracker.onEventMYGroupSubjectDetailRelateProductClick(record.item_id, record.redirect);
                if (record.isOuter()) {
                    ActivityNavigator.openUrlOrScheme(strategy.container.getContext(), record.redirect);
                    return;
                } else {
                    ActivityNavigator.openProductDetailById(strategy.container.getContext(), record.item_id);
                    return;
                }
        }
    }
}
