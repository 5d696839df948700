package com.mia.miababy.module.personal.balance;

import android.content.Context;
import android.widget.FrameLayout;

import com.mia.miababy.exp.R;

/**
 * Footer holding the empty-state layout; BalanceListRequest toggles its first child.
 */
public final class BalanceEmptyView extends FrameLayout{

    public BalanceEmptyView(Context context) {
        super(context);
        inflate(context, R.layout.user_balance_detail_empty_view,this);
    }
}
