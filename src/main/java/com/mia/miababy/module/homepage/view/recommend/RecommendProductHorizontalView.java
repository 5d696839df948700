/*
 * Horizontal RecyclerView that holds the product list, the click listener and the see-all image
 * id. Its ProductAdapter reads all three directly through package access. Cards call setProducts
 * on each bind and may call setSeeAllImageId; the adapter then builds product tiles and a see-all
 * tile from these fields.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 横滑商品列表
 *
 */
public class RecommendProductHorizontalView extends RecyclerView {

    List<MYProductInfo> products;
    RecommendClickListener listener;
    int seeAllImageId;
    /**
     * The adapter uses this as the left margin of every item and the right margin of the last one.
     */
    final static int itemSpacing = DensityUtil.dpToPx(10);

    private ProductAdapter adapter;

    public RecommendProductHorizontalView(Context context) {
        this(context, null);
    }

    public RecommendProductHorizontalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendProductHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // With auto-measure turned on, the list can take its height from its items when the layout
        // wraps its content.
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.setLayoutManager(layoutManager);

        this.adapter = new ProductAdapter(this);
        this.setAdapter(this.adapter);
    }

    final int getProductCount() {
        // Returns 0 for a null list, so the adapter reports no items before the first setProducts.
        return null != this.products ? this.products.size() : 0;
    }

    /**
     * A null list hides the gallery, which would otherwise keep the previous card's products. With a
     * null listener nothing happens.
     */
    public final void setProducts(final ArrayList<MYProductInfo> products, final RecommendClickListener listener) {
        if (products == null) {
            this.setVisibility(GONE);
        } else if (listener != null) {
            this.products = products;
            this.listener = listener;

            // Jumps back to the first item so that a reused gallery does not keep the previous
            // card's scroll offset.
            this.scrollToPosition(0);

            // Rebinds every item, which applies the new list together with the current
            // seeAllImageId.
            this.adapter.notifyDataSetChanged();

            // An empty list hides the gallery, just as a null list does.
            this.setVisibility(this.products.isEmpty()? GONE : VISIBLE);
        }
    }

    public void setSeeAllImageId(final int seeAllImageId) {
        // A value of 0 leaves the layout's own see-all image in place.
        this.seeAllImageId = seeAllImageId;
    }
}
