/*
 * Shows a recommendation card with an optional title and a row of two products, inflated from the
 * cart recommend product layout. Callers set the two products, their click parameters and the
 * title in separate calls. The products are passed to the inner OutletProductsItemView with null
 * as the third argument.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.product.list.OutletProductsItemView;

/**
 * 相关推荐
 *
 */
public final class ProductRecommendView extends FrameLayout {
    private TextView actionTitle;
    private OutletProductsItemView recommendProducts;
    private RelativeLayout titleLayout;

    public ProductRecommendView(Context context) {
        super(context);

        View.inflate(context, R.layout.cart_recommend_product_item, this);

        this.actionTitle = (TextView) this.findViewById(R.id.action_title_textView);
        this.recommendProducts = (OutletProductsItemView) this.findViewById(R.id.recommend_product_layout);
        // Turns off the inner product row's bottom padding for this card.
        this.recommendProducts.setBottomPadding(false);
        this.titleLayout = (RelativeLayout) this.findViewById(R.id.title_relativeLayout);
    }

    public final void setProducts(MYProductInfo product1, MYProductInfo product2) {
        this.recommendProducts.setProductsWithOutlet(product1, product2, null);
    }

    public final void setClickParams(ProductClickParam clickParams1, ProductClickParam clickParams2) {
        this.recommendProducts.setClickParams(clickParams1, clickParams2);
    }

    public final void setTitle(String title) {
        // A null or empty title hides the whole title bar instead of showing it blank.
        if (TextUtils.isEmpty(title)) {
            this.titleLayout.setVisibility(View.GONE);
        } else {
            this.titleLayout.setVisibility(View.VISIBLE);
            this.actionTitle.setText(title);
        }
    }

}
