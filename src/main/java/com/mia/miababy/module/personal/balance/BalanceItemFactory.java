package com.mia.miababy.module.personal.balance;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.BalanceInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.ItemDelegate;

/**
 * Item delegate that turns each list entry into a BalanceDetailItemView. It reuses convertView
 * when given, casts the data to BalanceInfo, and routes lock taps to the activity, which shows its
 * tips dialog.
 */
final class BalanceItemFactory extends ItemDelegate {

    final UserBalanceActivity activity;

    BalanceItemFactory(UserBalanceActivity activity) {
        this.activity = activity;
    }
    @Override
    public final View getView(MYData data, int pos, boolean b, boolean b1, View convertView, ViewGroup parent) {
        BalanceDetailItemView view = (BalanceDetailItemView) convertView;
        if(null == view)
            view = new BalanceDetailItemView(this.activity);

        // Set on every bind, so a recycled row always reports to this activity.
        view.setOnLockClickListener(this.activity);
        view.setDate((BalanceInfo)data);
        return view;
    }
}
