/*
 * Builds the pages of a card's slide image view. Each page is a product view bound to one bought
 * record, with a click listener that opens that product.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.module.plus.material.PlusMaterialPublishProductView;
import com.mia.miababy.uiwidget.MYSlideImageView;

final class CardSlideStrategy implements MYSlideImageView.Strategy {
    final MYGroupCardItemView cardView;

    CardSlideStrategy(MYGroupCardItemView cardItemView) {
        this.cardView = cardItemView;
    }

    @Override
    public final View instantiateItem(Context context, Object obj, int position) {
        MYUserBoughtRecord record = (MYUserBoughtRecord) obj;
        PlusMaterialPublishProductView view = new PlusMaterialPublishProductView(context);
        // A 24dp bottom padding is added only when the subject has more than one item, so a single
        // item gets none.
        if (this.cardView.subject.items.size() > 1) {
            view.setPadding(0, 0, 0, DensityUtil.dp(24.0f));
        }
        view.bindRecord(record);
        // ProductClickListener reaches the card view through this strategy to get its context.
        view.setOnClickListener(new ProductClickListener(this, record));
        return view;
    }
}
