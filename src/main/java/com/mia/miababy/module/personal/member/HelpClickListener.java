/*
 * Opens a fixed help page when tapped; MemberMibeanGoodsActivity attaches it to its right
 * title-bar button.
 */
package com.mia.miababy.module.personal.member;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class HelpClickListener implements View.OnClickListener {

    final MemberMibeanGoodsActivity activity;

    HelpClickListener(MemberMibeanGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openUrlOrScheme(this.activity, "https://m.shop.example/help/midou_rule");
    }
}
