/*
 * Feeds the horizontal recommendation row of RecommendProductListView and reads that view's
 * products list directly, so the count and the bound items follow the list view's latest data.
 * Each row is a RecommendProductItemView built in code. Binding also attaches click-tracking data
 * when the bound item is a RecommendItem.
 */
package com.mia.miababy.module.product.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.product.detail.data.RecommendItem;

final class RecommendProductAdapter extends RecyclerView.Adapter {

    final RecommendProductListView listView;

    RecommendProductAdapter(RecommendProductListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public final int getItemCount() {
        // Returns 0 until onDataChanged has supplied a product list.
        return this.listView.products == null ? 0 : this.listView.products.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendProductItemView view = (RecommendProductItemView) holder.itemView;
        view.setData(this.listView.products.get(position));
        // Only the first item gets left padding while every item gets right padding. With 10 dp,
        // the outer edges and each gap between items all measure one edgePadding.
        view.setPadding(position == 0 ? RecommendProductListView.edgePadding : 0, 0, RecommendProductListView.edgePadding, 0);

        if(this.listView.itemData instanceof RecommendItem) {
            RecommendItem recommendItem = (RecommendItem) this.listView.itemData;
            MYProductInfo product = this.listView.products.get(position);
            ProductClickParam clickParam = new ProductClickParam(2062, position, product.getId(), recommendItem.expId,
                    recommendItem.recsId, recommendItem.sku, product.model_id, recommendItem.ruuid, product.srank);
            view.setRecommendProductClickParam(clickParam);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecommendProductItemView itemView = new RecommendProductItemView(this.listView.getContext());
        return new RecommendProductViewHolder(this, itemView);
    }
}
