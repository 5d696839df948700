/*
 * Binds one cart row to its item view: the price text, the plus/minus amount widget and an
 * optional activity link. Taps on the amount widget arrive in onBuyAmountClicked. It either
 * reports a would-be zero quantity to the zero listener or sends the signed change to the server
 * through AmountUpdateCallback, which reads this holder's context, row, amount view and listener.
 * bind must run before any click, because both click handlers read cartRow.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.api.CartAddParams;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.BuyAmountView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

public final class CartItemHolder implements View.OnClickListener, BuyAmountView.BuyAmountClickListener {
    /**
     * These fields are package-private so AmountUpdateCallback can read them. context must be a
     * BaseActivity, because both the request path and its callback cast it to one.
     */
    Context context;
    CartActionCallback listener;
    MYCartRow cartRow;
    BuyAmountView amountView;
    private View itemView;
    private TextView priceText;
    private View amountLayout;
    private TextView activityUrlText;
    private BuyAmountView.BuyAmountZeroListener zeroListener;

    public CartItemHolder(View itemView, Context context) {
        this.itemView = itemView;
        this.context = context;
        this.amountLayout = this.itemView.findViewById(R.id.cart_list_item_widgt_amout);
        this.amountView = (BuyAmountView) this.itemView.findViewById(R.id.addsubtractView);
        this.priceText = (TextView) this.itemView.findViewById(R.id.cart_list_item_product_price);
        this.activityUrlText = (TextView) this.itemView.findViewById(R.id.activity_url_textView);
        this.activityUrlText.setOnClickListener(this);
        this.amountView.setBuyAmountListener(this);
        this.amountView.ignoreStock(true);
        this.amountView.setDeleteMode(true);
    }

    public void refresh() {
        this.amountView.refreshView(); //重新检测 -+是否可用
    }

    public void setZeroListener(BuyAmountView.BuyAmountZeroListener zeroListener) {
        this.zeroListener = zeroListener;
    }

    public void bind(MYCartRow cartRow) {
        this.cartRow = cartRow;
        this.amountView.setAmount(this.cartRow.item_quantity);
        // item_stock is boxed and may be null. In that case no max is set here, so a widget reused
        // from an earlier bind keeps that earlier limit.
        if (this.cartRow.item_stock != null) {
            this.amountView.setMaxAmount(this.cartRow.item_stock);
        }
        this.amountLayout.setVisibility(View.VISIBLE);
        // Yuan sign followed by the sale price as formatted by NumberFormatUtils.format.
        String price = "\u00a5" + NumberFormatUtils.format(this.cartRow.item_sale_price);
        this.priceText.setText(price);
        // Only type 1 rows show the amount widget; every other type hides it.
        if (cartRow.cart_item_type == 1) {
            this.amountView.setVisibility(View.VISIBLE);
        } else {
            this.amountView.setVisibility(View.GONE);
        }
        // The activity link shows only for types 3 and 4 that have a non-empty free_replace_url.
        // onClick checks the URL again before opening it.
        if ((cartRow.cart_item_type == 3 || cartRow.cart_item_type == 4) && !TextUtils.isEmpty(cartRow.free_replace_url)) {
            this.activityUrlText.setVisibility(View.VISIBLE);
        } else {
            this.activityUrlText.setVisibility(View.GONE);
        }
    }

    public void setListener(CartActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBuyAmountClicked(int count) { //修改数量
        // A decrease while the stored quantity is 1 or less goes to the zero listener instead of
        // the server. Nothing is sent even when no zero listener is set. For example, quantity 1
        // with count -1 triggers onBuyAmountZero, while quantity 3 with count -1 sends quantity
        // -1.
        if (count < 0) {
            synchronized (this.cartRow.item_quantity) {
                if (this.cartRow.item_quantity.intValue() <= 1) {
                    if (this.zeroListener != null) {
                        this.zeroListener.onBuyAmountZero();
                    }
                    return;
                }
            }
        }
        CartAddParams params = new CartAddParams();
        params.itemId = String.valueOf(this.cartRow.item_id);
        params.quantity = count;
        ((BaseActivity) this.context).showProgressLoading();
        ShoppingApi.updateCartNum(params, this.cartRow.id, new AmountUpdateCallback(this, count));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_url_textView:
                if (!TextUtils.isEmpty(this.cartRow.free_replace_url)) {
                    ActivityNavigator.openUrlOrScheme(this.context, this.cartRow.free_replace_url);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
