/*
 * Lists recommended products two per row in OutletProductsItemView rows. addProducts appends
 * products and refreshes the list. setRecommendContent supplies the shared ids used in every
 * product's click parameters, so it must be called before rows are drawn.
 */
package com.mia.miababy.module.homepage.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.product.list.OutletProductsItemView;

import java.util.ArrayList;

public final class RecommendProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * Created on the first addProducts call. Until then, getCount returns zero.
     */
    private ArrayList<MYProductInfo> products;
    private RecommendProductContent recommendContent;

    public RecommendProductAdapter(Context context) {
        this.context = context;
    }

    public final void clear() {
        if (this.products != null) {
            this.products.clear();
        }
    }

    public final void setRecommendContent(RecommendProductContent recommendContent) {
        this.recommendContent = recommendContent;
    }

    public final void addProducts(ArrayList<MYProductInfo> arrayList) {
        if (this.products == null) {
            this.products = new ArrayList<>();
        }
        this.products.addAll(arrayList);
        // The adapter is notified after every append, so rows redraw with the full list.
        notifyDataSetChanged();
    }

    // Two products per row.
    @Override
    public final int getCount() {
        if (this.products != null) {
            // The row count rounds up. For example, 5 products give (5 + 2 - 1) / 2 = 3 rows, and
            // the last row holds one product.
            return ((this.products.size() + 2) - 1) / 2;
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        MYProductInfo firstProduct;
        MYProductInfo secondProduct;
        View layout;
        // A recycled row view is reused. Otherwise a new item view is created.
        if (view == null) {
            layout = new OutletProductsItemView(this.context);
        } else {
            layout = view;
        }
        // Row n holds products 2n and 2n + 1. For example, row 2 shows indexes 4 and 5, and a slot
        // past the end is null. Only row 0 gets the top padding.
        int firstIndex = position * 2;
        if (firstIndex >= this.products.size()) {
            firstProduct = null;
        } else {
            firstProduct = this.products.get(firstIndex);
        }
        int secondIndex = firstIndex + 1;
        if (secondIndex >= this.products.size()) {
            secondProduct = null;
        } else {
            secondProduct = this.products.get(secondIndex);
        }
        ((OutletProductsItemView) layout).setProductsWithOutlet(firstProduct, secondProduct, null);
        ((OutletProductsItemView) layout).setTopPadding(position == 0);
        // Both click parameters use code 2034, the product's list index, and the shared ids from
        // recommendContent. The second parameter is null when the row holds only one product.
        String expId = this.recommendContent.exp_id;
        String recsId = this.recommendContent.recs_id;
        String sku = this.recommendContent.sku;
        String ruuid = this.recommendContent.ruuid;
        ProductClickParam firstClickParam = new ProductClickParam(2034, firstIndex, firstProduct.getId(), expId, recsId, sku, firstProduct.model_id, ruuid, firstProduct.srank);
        ProductClickParam secondClickParam = secondProduct == null ? null : new ProductClickParam(2034, secondIndex, secondProduct.getId(), expId, recsId, sku, secondProduct.model_id, ruuid, secondProduct.srank);
        ((OutletProductsItemView) layout).setClickParams(firstClickParam, secondClickParam);
        return layout;
    }
}
