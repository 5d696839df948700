/*
 * Opens the bound row's gift_url through ActivityNavigator when the choose-gift button is tapped.
 * GiftHolder attaches this listener only when that URL is non-empty.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

//去选赠品  "选赠品" 的界面 事件处理
final class ChooseGiftClickListener implements View.OnClickListener {

    final GiftHolder holder;

    ChooseGiftClickListener(GiftHolder giftHolder) {
        this.holder = giftHolder;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openUrlOrScheme(this.holder.context, this.holder.cartRow.gift_url);
    }
}
