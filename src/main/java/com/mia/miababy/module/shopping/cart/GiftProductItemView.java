/*
 * Builds and fills one gift-product row of the cart list. The constructor inflates the row once
 * and hands that same view to a product-info holder and a price holder, so bind only has to pass
 * the cart row to both and then set up the gift icon.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartRow;

/**
 * 满赠商品item
 */
public final class GiftProductItemView {

    private Context context;
    private CartItemViewHolder productInfoView;
    private GiftHolder priceView;
    private View itemView;

    private CartActionCallback listener;
    ImageView giftIcon;

    public GiftProductItemView(Context context) {
        this.context = context;
        // Inflated with no parent, so whoever takes it from getView decides where it is attached.
        this.itemView = LayoutInflater.from(this.context).inflate(R.layout.cart_list_gift_product_item, null);
        this.productInfoView = new CartItemViewHolder(this.itemView, this.context);
        this.priceView = new GiftHolder(this.itemView, this.context);

        giftIcon = (ImageView) itemView.findViewById(R.id.icon_shoppingcart_gift);
    }

    public final void setListener(CartActionCallback itemListener) {
        this.listener = itemListener;
        this.productInfoView.setListener(itemListener);
    }

    public final View getView() {
        return this.itemView;
    }

    public final void bind(MYCartRow row) {
        this.productInfoView.bindData(row);
        priceView.bind(row);


        // The icon is made visible at once while the gift_sign image is requested through a
        // callback built on this view; an empty gift_sign hides the icon.
        if (! TextUtils.isEmpty(row.gift_sign)) {
            giftIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadBitmap(row.gift_sign, new CartBitmapCallback(this));
        } else {
            giftIcon.setVisibility(View.GONE);
        }

    }
}
