/*
 * A single list row holding two OutletProductView cells side by side, both filled from one call.
 * The top and bottom padding can be switched independently between zero and a shared spacing
 * dimension.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;

public class OutletProductsItemView extends FrameLayout {
    /**
     * Read once in the static initializer and shared by every row.
     */
    private static final int spacing;
    private OutletProductView leftProductView;
    private OutletProductView rightProductView;

    static {
        spacing = DensityUtil.getDimensionPixelSize(R.dimen.product_list_spacing);
    }

    public OutletProductsItemView(Context context) {
        this(context, null);
    }

    public OutletProductsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.outlet_products_item, this);
        this.leftProductView = (OutletProductView) findViewById(R.id.product_left);
        this.rightProductView = (OutletProductView) findViewById(R.id.product_right);
        // Both paddings start on; OutletProductsAdapter turns the bottom one off for product rows.
        this.setTopPadding(true);
        this.setBottomPadding(true);
    }

    public final void setProducts(MYProductInfo oLeftInfo, MYProductInfo oRightInfo) {
        // Binds the pair without an outlet.
        this.setProductsWithOutlet(oLeftInfo, oRightInfo, null);
    }

    public final void setProductsWithOutlet(MYProductInfo oLeftInfo, MYProductInfo oRightInfo, MYOutlet outlet) {
        this.leftProductView.bind(oLeftInfo, outlet);
        // oRightInfo is null for the last row of an odd-sized list, and it is passed straight to
        // bind.
        this.rightProductView.bind(oRightInfo, outlet);

    }

    public final void setClickParams(ProductClickParam leftClickParam, ProductClickParam rightClickParam) {
        this.leftProductView.setClickParam(leftClickParam);
        this.rightProductView.setClickParam(rightClickParam);
    }

    public final void setTopPadding(boolean displayTopPadding) {
        // Each padding setter keeps the other side's current value, so the two setters can be
        // called in any order.
        this.setPadding(0, displayTopPadding ? spacing : 0, 0, this.getPaddingBottom());
    }

    public final void setBottomPadding(boolean displayBottomPadding) {
        this.setPadding(0, this.getPaddingTop(), 0, displayBottomPadding ? spacing : 0);
    }
}
