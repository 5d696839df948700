/*
 * A vertical card for one product in a brand strip, showing image, name, price and an optional
 * commission text. It stores the product and click parameter it is given. On a click it records a
 * tracking event and opens that product's detail page.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public final class BrandProductItemView extends LinearLayout implements View.OnClickListener
{
    private SimpleDraweeView productImage;
    private TextView nameText;
    private TextView priceText;
    /**
     * Set separately by the adapter and null until then; while it is null, clicks skip tracking.
     */
    private ProductClickParam clickParam;
    private MYProductInfo product;
    private TextView commissionText;

    public BrandProductItemView(final Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.toppick_product_brand_product_view, this);
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.nameText = (TextView) this.findViewById(R.id.product_name);
        this.priceText = (TextView) this.findViewById(R.id.product_sale_price);
        this.commissionText = (TextView) this.findViewById(R.id.commission_proportion);
        this.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
        // A click does nothing until a product has been bound.
        if (this.product != null) {
            if (this.clickParam != null) {
                // Tracking runs before navigation, and only when a click parameter was set.
                EventTracker.onEventProductClick(this.clickParam);
            }
            ActivityNavigator.openProductDetailById(this.getContext(), this.product.getId());
        }
    }

    public final void setClickParam(final ProductClickParam clickParam) {
        this.clickParam = clickParam;
    }

    public final void setData(final MYProductInfo product) {
        // A null product is ignored, so the earlier content and product stay in place.
        if (product != null) {
            this.product = product;
            ImageLoader.display(product.getFirstPic(), this.productImage);
            this.nameText.setText(this.product.name);
            this.priceText.setText("¥" + this.product.getSalePrice());
            final String decodeWithPrefix = SecurityUtils.decodeWithPrefix(this.product.extend_f);
            int visibility;
            // The commission line is hidden when the decoded text is null or empty and shown
            // otherwise; its text is set in both cases.
            if (TextUtils.isEmpty(decodeWithPrefix)) {
                visibility = View.GONE;
            }
            else {
                visibility = View.VISIBLE;
            }
            this.commissionText.setVisibility(visibility);
            this.commissionText.setText(decodeWithPrefix);
        }
    }
}
