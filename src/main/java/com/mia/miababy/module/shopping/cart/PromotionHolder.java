/*
 * Binds a cart row's promotion bar and opens ChangePromotionDialog when its text is tapped. The
 * dialog receives the row, promotion and listener this holder has at tap time, so bind and
 * setListener must run first.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.MYPromotion;

public final class PromotionHolder {

    MYCartRow cartRow;
    CartActionCallback listener;
    MYPromotion promotion;
    Context context;
    private View itemView;
    private LinearLayout promotionLayout;
    private TextView promotionText;
    private TextView promotionSubTitle;

    public PromotionHolder(View itemView, Context context) {
        this.itemView = itemView;
        this.context = context;
        this.promotionLayout = (LinearLayout) this.itemView.findViewById(R.id.change_promotion_LinearLayout);
        this.promotionText = (TextView) this.itemView.findViewById(R.id.change_promotion_textView);
        this.promotionSubTitle = (TextView) this.itemView.findViewById(R.id.promotion_sub_title);
        this.promotionText.setOnClickListener(new ChangePromotionClickListener(this)); //"选优惠" 点击事件
    }

    // 弹出选择优惠的 dialog
    static void showChangePromotionDialog(PromotionHolder holder) {
        ChangePromotionDialog dialog = new ChangePromotionDialog(holder.context);
        dialog.setData(holder.promotion, holder.cartRow);
        dialog.setListener(holder.listener);
        dialog.show();
    }

    public void bind(MYCartRow cartRow, MYPromotion promotion) {
        this.cartRow = cartRow;
        this.promotion = promotion;
        // The bar shows only when the row has two or more promotions. With a null list or a single
        // entry it is hidden, and the subtitle is left unchanged.
        if (this.cartRow.promotion_lists == null || this.cartRow.promotion_lists.size() <= 1) {
            this.promotionLayout.setVisibility(View.GONE);
            return;
        }
        this.promotionLayout.setVisibility(View.VISIBLE);
        // promotion must be non-null once the row has two or more promotions.
        this.promotionSubTitle.setText(this.promotion.exten);
    }

    public void setListener(CartActionCallback listener) {
        this.listener = listener;
    }

}
