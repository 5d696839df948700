/*
 * Binds a cart row's gift line: a choose-gift button shown only when gift_url is set, and a gift
 * message whose optional prefix is colored. ChooseGiftClickListener reads the package-private
 * context and row when the button is tapped.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartRow;

public final class GiftHolder {

    Context context;
    MYCartRow cartRow;
    private View itemView;
    private TextView giftText;
    private TextView chooseGiftButton;

    public GiftHolder(View itemView, Context context) {
        this.itemView = itemView;
        this.context = context;
        this.giftText = (TextView) this.itemView.findViewById(R.id.product_info_gift_textView);
        this.chooseGiftButton = (TextView) this.itemView.findViewById(R.id.to_choose_gift_btn);
    }

    public void bind(MYCartRow cartRow) {
        this.cartRow = cartRow;
        if (TextUtils.isEmpty(this.cartRow.gift_url)) {
            this.chooseGiftButton.setVisibility(View.GONE);
        } else {
            this.chooseGiftButton.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind that has a URL. A hidden button keeps its
            // old listener, but a GONE view receives no taps.
            this.chooseGiftButton.setOnClickListener(new ChooseGiftClickListener(this));
        }
        if (TextUtils.isEmpty(this.cartRow.gift_message)) {
            this.giftText.setVisibility(View.GONE);
            return;
        }
        this.giftText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(this.cartRow.gift_message_prefix)) {
            this.giftText.setText(this.cartRow.gift_message);
            return;
        }
        // Only the prefix is colored. For example, with prefix "AB" and message "xyz", the span
        // covers characters 0 to 2 of "ABxyz".
        SpannableString spannableString = new SpannableString(this.cartRow.gift_message_prefix + this.cartRow.gift_message);
        spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.shopping_cart_choose_gift_date_color)), 0, this.cartRow.gift_message_prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.giftText.setText(spannableString);
    }

}
