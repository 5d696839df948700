/*
 * Click handler for a PromotionHolder's promotion text. It opens the change-promotion dialog with
 * the row, promotion and listener the holder has at click time.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

//去优惠点击事件回调，优惠详情弹框
final class ChangePromotionClickListener implements View.OnClickListener {

    final PromotionHolder holder;

    ChangePromotionClickListener(PromotionHolder promotionHolder) { //购物车页面点击优惠事件 弹出选择优惠的 dialog
        this.holder = promotionHolder;
    }

    @Override
    public void onClick(View v) {
        PromotionHolder.showChangePromotionDialog(this.holder);
    }
}
