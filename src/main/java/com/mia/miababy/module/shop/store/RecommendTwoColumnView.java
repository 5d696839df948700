/*
 * Two-slot form of the recommend row: it inflates its layout into itself, caches the left and
 * right item views, and setProducts forwards one product to each. The margin views are looked up
 * but not used in this class.
 */
package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;

public final class RecommendTwoColumnView extends LinearLayout {

    private View topMargin;
    private View bottomMargin;
    private StoreRecommendTwoColumnItemView leftProduct;
    private StoreRecommendTwoColumnItemView rightProduct;

    public RecommendTwoColumnView(Context context) {
        super(context);
        inflate(context, R.layout.store_recommend_two_column_layout, this);

        this.topMargin = this.findViewById(R.id.topMargin);
        this.bottomMargin = this.findViewById(R.id.bottomMargin);
        // These casts fail at construction if the layout gives either id another view type.
        this.leftProduct = (StoreRecommendTwoColumnItemView) this.findViewById(R.id.leftProduct);
        this.rightProduct = (StoreRecommendTwoColumnItemView) this.findViewById(R.id.rightProduct);
    }

    /**
     * Can be called again to rebind the row, since the item views are cached.
     */
    public final void setProducts(MYProductInfo leftProduct, MYProductInfo rightProduct) {
        this.leftProduct.setData(leftProduct);
        this.rightProduct.setData(rightProduct);
    }
}
