/*
 * Binds a theme entry of type 0 by casting it to MYBabyCycleTheme and handing it to the
 * BabyLifeBirthDayItemView the adapter created.
 */
package com.mia.miababy.module.babylife;

import android.view.View;

import com.mia.miababy.model.MYBabyCycleTheme;
import com.mia.miababy.model.MYData;

public final class BabyLifeBirthDayViewHolder extends BabyLifeBaseViewHolder {


    public BabyLifeBirthDayViewHolder(BabyLifeAdapter adapter, View itemView) {
        super(adapter, itemView);

    }

    @Override
    public void bind(MYData data) {
        MYBabyCycleTheme theme = (MYBabyCycleTheme) data;
        ((BabyLifeBirthDayItemView)this.itemView).bindTheme(theme);
    }
}
