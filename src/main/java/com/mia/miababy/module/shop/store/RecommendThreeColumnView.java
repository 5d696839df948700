/*
 * A list row that inflates a three-slot layout into itself and hands one product to each slot's
 * item view. The slot views are looked up once in the constructor, so setProducts only forwards
 * data and can be called again to rebind the same row. The margin and container views are found
 * here but nothing in this class changes them.
 */
package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;

public final class RecommendThreeColumnView extends LinearLayout {

    private View topMargin;
    private View bottomMargin;
    private LinearLayout productContainer;
    private StoreRecommendThreeColumnItemView leftProduct;
    private StoreRecommendThreeColumnItemView middleProduct;
    private StoreRecommendThreeColumnItemView rightProduct;

    public RecommendThreeColumnView(Context context) {
        super(context);
        // Inflating into this view makes the layout's views children of it, which is why the
        // findViewById calls below search this view.
        inflate(context, R.layout.store_recommend_three_column_layout, this);

        this.topMargin = this.findViewById(R.id.topMargin);
        this.bottomMargin = this.findViewById(R.id.bottomMargin);
        this.productContainer = (LinearLayout) this.findViewById(R.id.productContainer);

        // The casts only work if the layout declares these ids as
        // StoreRecommendThreeColumnItemView; otherwise construction throws.
        this.leftProduct = (StoreRecommendThreeColumnItemView) this.findViewById(R.id.leftProduct);
        this.middleProduct = (StoreRecommendThreeColumnItemView) this.findViewById(R.id.middleProduct);
        this.rightProduct = (StoreRecommendThreeColumnItemView) this.findViewById(R.id.rightProduct);
    }

    /**
     * Each argument goes to the matching slot; how a null product is shown depends on setData.
     */
    public final void setProducts(MYProductInfo leftProduct, MYProductInfo middleProduct, MYProductInfo rightProduct) {
        this.leftProduct.setData(leftProduct);
        this.middleProduct.setData(middleProduct);
        this.rightProduct.setData(rightProduct);
    }
}
