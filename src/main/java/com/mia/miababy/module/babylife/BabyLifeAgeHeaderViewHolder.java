/*
 * Binds an age divider entry by casting it to BabyLifeAgeHeaderItem and showing its matchAge on
 * the BabyLifeAgeHeaderView the adapter built.
 */
package com.mia.miababy.module.babylife;

import android.view.View;

import com.mia.miababy.model.MYData;

public final class BabyLifeAgeHeaderViewHolder extends BabyLifeBaseViewHolder {

    public BabyLifeAgeHeaderViewHolder(BabyLifeAdapter adapter, View itemView) {
        super(adapter, itemView);

    }

    @Override
    public void bind(MYData data) {
        this.getLayoutPosition();

        BabyLifeAgeHeaderItem headerItem = (BabyLifeAgeHeaderItem) data;
        ((BabyLifeAgeHeaderView)this.itemView).setAgeText(headerItem.matchAge);
    }
}
