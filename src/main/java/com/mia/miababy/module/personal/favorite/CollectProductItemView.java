/*
 * Shows one collected product row: photo, sale badge, brand-prefixed name, first promotion tag,
 * prices and a cart button. The constructor inflates the layout once and wires the tap, long
 * press, cart and similar-product listeners. Each of these reads the product field when the event
 * fires, so setProductInfo must run before any tap. setProductInfo sets every part again on each
 * call, because the list reuses rows; the adapter sets the cart and removal listeners just before
 * it. Plus members see the sale price and a commission line. Other users see the market price and
 * discount instead.
 */
package com.mia.miababy.module.personal.favorite;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.module.product.list.similar.SimilarProductInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.SecurityUtils;

public final class CollectProductItemView extends FrameLayout {
    /**
     * Set by setProductInfo and read by every listener and by openSimilarProducts. It is null
     * until the first bind.
     */
    MYProductInfo product;
    /**
     * Receives removal events; the adapter passes its fragment here.
     */
    CollectRemovalListener cancelCollectListener;
    /**
     * Called by the cart button; the adapter passes the hosting activity here.
     */
    ProductCartListener collectItemListener;
    /**
     * Used to build the promotion tag and to read strings and colors.
     */
    private Context context;

    public final void setCancelCollectListener(CollectRemovalListener cancelCollectListener) {
        this.cancelCollectListener = cancelCollectListener;
    }

    private SimpleDraweeView photoView;
    private ImageView saleIconView;
    private TextView nameView;
    private TextView salePriceView;
    private DeleteLineTextView marketPriceView;
    private TextView discountView;
    private LinearLayout eventIconLayout;
    private TextView commissionView;

    private ImageView cartButton;

    public CollectProductItemView(final Context context) {
        super(context);
        this.context = context;

        inflate(getContext(), R.layout.collectproductitem, this);

        this.photoView = (SimpleDraweeView) findViewById(R.id.cart_list_item_product_photo);
        this.saleIconView = (ImageView) findViewById(R.id.cart_list_item_product_saleicon);

        // The badge and promotion strip start hidden; setProductInfo shows them when the product
        // needs them.
        this.saleIconView.setVisibility(GONE);

        this.nameView = (TextView) findViewById(R.id.cart_list_item_product_name);
        this.eventIconLayout = (LinearLayout) findViewById(R.id.product_event_icon_relativeLayout);
        this.eventIconLayout.setVisibility(GONE);
        this.salePriceView = (TextView) findViewById(R.id.cart_list_item_product_sale_price);
        this.commissionView = (TextView) findViewById(R.id.commission_proportion);
        this.marketPriceView = (DeleteLineTextView) findViewById(R.id.cart_list_item_product_market_price);
        this.discountView = (TextView) findViewById(R.id.cart_list_item_product_discount);
        this.cartButton = (ImageView) findViewById(R.id.collect_cart_imageView);
        this.cartButton.setOnClickListener(new ProductCartButtonListener(this));

        // A tap opens the product detail screen. A long press asks whether to remove the product
        // from the collection.
        this.setOnClickListener(new ProductOpenListener(this));
        this.setOnLongClickListener(new ProductLongClickListener(this));

        View btnSimilar = findViewById(R.id.product_similar);
        btnSimilar.setOnClickListener(new ProductSimilarClickListener(this));
    }

    /**
     * Used by the similar-product button. It copies the bound product's id, name, first picture
     * and sale price into a SimilarProductInfo and opens the similar-goods screen with it.
     */
    static void openSimilarProducts(CollectProductItemView itemView) {
        SimilarProductInfo info = new SimilarProductInfo();
        info.id = itemView.product.id;
        info.title = itemView.product.name;
        info.imageUrl = itemView.product.getFirstPic();
        info.price = itemView.product.sale_price;
        ActivityNavigator.openSimilarGoods(itemView.getContext(), info);
    }

    public final void setCollectProductItemListener(ProductCartListener collectItemListener) {
        this.collectItemListener = collectItemListener;
    }

    public final void setProductInfo(MYProductInfo product) {
        // A null product changes nothing, so the row keeps whatever it showed before.
        if (product != null) {
            this.product = product;

            ImageLoader.displayImage(this.product.getFirstPic(), this.photoView);
            // is_coming is checked before status. A coming product shows the coming badge and
            // hides the cart even when status is 1.
            if (1 == this.product.is_coming) {
                this.saleIconView.setVisibility(VISIBLE);
                this.saleIconView.setImageResource(R.drawable.collect_is_coming);
                // INVISIBLE, not GONE, keeps the button's space in the layout, so the row does not
                // shift.
                this.cartButton.setVisibility(INVISIBLE);
            } else if (1 == this.product.status) {
                this.saleIconView.setVisibility(VISIBLE);
                this.saleIconView.setImageResource(R.drawable.in_sale);
                // When on sale, the cart shows only if the product can be sold alone.
                this.cartButton.setVisibility(this.product.canBeSoldAlone() ? VISIBLE : INVISIBLE);
            } else {
                this.saleIconView.setVisibility(GONE);
                this.cartButton.setVisibility(INVISIBLE);
            }

            // This second pass keeps the cart visible only if the branch above showed it and the
            // product is not direct checkout. For example, on sale, sold alone and direct_checkout
            // true ends INVISIBLE.
            this.cartButton.setVisibility(!this.product.direct_checkout && cartButton.getVisibility() == VISIBLE ? VISIBLE : INVISIBLE);

            StringBuilder nameBuffer = new StringBuilder();
            if (this.product.brand != null && !TextUtils.isEmpty(this.product.brand.name)) {
                nameBuffer.append(this.product.brand.name);
                nameBuffer.append(" ");
            }
            nameBuffer.append(this.product.name);
            // With a brand, the text is the brand name, a space, then the product name. trim drops
            // the space when the product name is empty.
            this.nameView.setText(nameBuffer.toString().trim());

            // Only the first promotion is drawn. The strip is emptied first because a reused row
            // may still hold an older tag.
            if (this.product.promotion_lists == null || this.product.promotion_lists.size() == 0) {
                this.eventIconLayout.setVisibility(GONE);
            } else {
                this.eventIconLayout.setVisibility(VISIBLE);
                this.eventIconLayout.removeAllViews();

                MYPromotion promotion = this.product.getFirstPromotion();
                // If getFirstPromotion returns null, the strip stays visible but empty.
                if (promotion != null) {
                    TextView eventIconTextview = new TextView(this.context);
                    eventIconTextview.setText(promotion.getPromotionTypeTextFromServer());
                    eventIconTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    eventIconTextview.setTextColor(context.getResources().getColor(R.color.white));
                    eventIconTextview.setGravity(Gravity.CENTER);
                    eventIconTextview.setBackgroundColor(context.getResources().getColor(R.color.ff5767));
                    // This padding is in raw pixels, 10 on each side, so it does not scale with
                    // screen density.
                    eventIconTextview.setPadding(10, 0, 10, 0);

                    this.eventIconLayout.addView(eventIconTextview);
                }
            }

            String prefix = this.context.getString(R.string.rmb_flag);
            // The sale price text is the currency prefix followed by getSalePrice's text. The
            // market price uses the same prefix below.
            this.salePriceView.setText(prefix + this.product.getSalePrice());

            // The decoded extend_f text is the commission line shown to plus members. An empty
            // result hides that line.
            String extendPlus = SecurityUtils.decodeWithPrefix(this.product.extend_f);

            if (UserSessionApi.isPlusMember()) {
                // Plus members get this fixed price color and no market price or discount. Other
                // users get the other color together with both.
                this.salePriceView.setTextColor(0xFF333333);
                this.commissionView.setVisibility(TextUtils.isEmpty(extendPlus) ? GONE : VISIBLE);
                this.commissionView.setText(extendPlus);
                this.marketPriceView.setVisibility(GONE);
                this.discountView.setVisibility(GONE);
            } else {
                this.salePriceView.setTextColor(0xFFFA4B9B);
                this.marketPriceView.setText(prefix + this.product.getMarketPrice());

                // An empty discount hides the label. Otherwise the discount fills the
                // outlet_discount format string.
                if (this.product.getDiscount().isEmpty()) {
                    discountView.setVisibility(GONE);
                } else {
                    this.discountView.setVisibility(VISIBLE);
                    this.discountView.setText(String.format(this.context.getString(R.string.outlet_discount), this.product.getDiscount()));
                }
                this.commissionView.setVisibility(GONE);
            }
        }
    }

}
