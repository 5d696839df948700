/*
 * Binds the product search fragment's items to OutletProductView cells in a RecyclerView. It reads
 * the list from the fragment on each call, so the count and rows follow whatever the result
 * callback last stored.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.product.list.OutletProductView;

public final class ProductSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final MYGroupProductSearchResultFragment fragment;

    protected ProductSearchAdapter(MYGroupProductSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MYProductInfo productInfo = this.fragment.items.get(position).item_info;
        // Marks the product to show its recommendation text before the cell renders it.
        productInfo.isShowRecommendDesc = true;
        ((OutletProductView) holder.itemView).setData(productInfo);
        // The click statistics carry the row position, the product id and the fragment's page
        // counter as it is at bind time; after a load, that counter is the next page to request.
        ProductClickParam statisticsParams = new ProductClickParam(2047, position, productInfo.getId(), fragment.page);
        ((OutletProductView) holder.itemView).setClickParam(statisticsParams);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is created in code with the fragment's activity as its context; the parent is
        // not used.
        OutletProductView cell = new OutletProductView(fragment.getActivity());
        return new ProductViewHolder(this, cell);
    }
}
