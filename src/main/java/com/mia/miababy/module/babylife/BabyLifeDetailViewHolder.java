/*
 * Binds a theme entry whose type is not 0 by casting it to MYBabyCycleTheme and passing it to the
 * BabyLifeDetailItemView.
 */
package com.mia.miababy.module.babylife;

import android.view.View;

import com.mia.miababy.model.MYBabyCycleTheme;
import com.mia.miababy.model.MYData;

public final class BabyLifeDetailViewHolder extends BabyLifeBaseViewHolder {

    public BabyLifeDetailViewHolder(BabyLifeAdapter adapter, View itemView) {
        super(adapter, itemView);

    }


    @Override
    public void bind(MYData data) {

        MYBabyCycleTheme theme = (MYBabyCycleTheme) data;
        ((BabyLifeDetailItemView)this.itemView).bindTheme(theme);
    }
}
