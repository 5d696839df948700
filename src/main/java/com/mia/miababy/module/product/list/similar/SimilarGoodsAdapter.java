/*
 * Binds the activity's items list to the similar-goods grid. There are three row kinds, chosen by
 * the item's class: the top product card, a title separator, and an OutletProductView for each
 * recommended product. Product rows get a ProductClickParam built from the activity's last
 * recommendation content and the product's index after the header rows.
 */
package com.mia.miababy.module.product.list.similar;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.product.list.OutletProductView;

final class SimilarGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int VIEWTYPE_TOP = 0;
    static final int VIEWTYPE_SEPARATE = 1;

    final SimilarGoodsActivity activity;

    SimilarGoodsAdapter(SimilarGoodsActivity activity) {
        this.activity = activity;
    }

    /**
     * Counts header rows among the first two positions. For example, with [top, title, p1, p2] the
     * count is 2, so p1 at position 2 gets index 0. This is called only when binding product rows,
     * so position 0 exists.
     */
    private int getHeaderCount() {
        int headerCount = 0;
        if (this.getItemViewType(0) == VIEWTYPE_TOP || this.getItemViewType(0) == VIEWTYPE_SEPARATE) {
            ++headerCount;
        }

        // The size check keeps a one-item list from being read at position 1.
        if (activity.items.size() > 1 && (this.getItemViewType(1) == VIEWTYPE_TOP || this.getItemViewType(1) == VIEWTYPE_SEPARATE)) {
            ++headerCount;
        }

        return headerCount;
    }

    @Override
    public final int getItemCount() {
        return activity.items != null ? activity.items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        MYData product = this.activity.items.get(position);
        if (product instanceof SimilarProductInfo) {
            viewType = VIEWTYPE_TOP;
        } else if (product instanceof SimilarTitleItem) {
            viewType = VIEWTYPE_SEPARATE;
        } else {
            // Any other item is treated as a product. onBindViewHolder casts it to MYProductInfo.
            viewType = 3;
        }

        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = this.getItemViewType(position);
        if (viewType == VIEWTYPE_TOP) {
            ((SimilarTopGoodView) holder.itemView).bindProduct((SimilarProductInfo) activity.items.get(position));
        } else if (viewType == VIEWTYPE_SEPARATE) {
            ((SimilarSeparateView) holder.itemView).setTitle(((SimilarTitleItem) activity.items.get(position)).title);
        } else {
            OutletProductView itemView = (OutletProductView) holder.itemView;
            MYProductInfo product = (MYProductInfo) activity.items.get(position);
            itemView.bind(product, null);
            // The tracking ids come from activity.content, which SimilarGoodsCallback sets before
            // it adds products to items.
            String exp_id = activity.content.exp_id;
            String recs_id = activity.content.recs_id;
            String sku = activity.content.sku;
            String ruuid = activity.content.ruuid;
            // The index does not count header rows, and the page is index / 20 + 1. For example,
            // position 27 with 2 headers gives index 25 and page 2.
            ProductClickParam param = new ProductClickParam(2135, position - this.getHeaderCount(), product.getId(), exp_id, recs_id, sku, product.model_id, ruuid, product.srank, (position - this.getHeaderCount()) / 20 + 1);
            itemView.setClickParam(param);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup itemView;
        if (viewType == VIEWTYPE_TOP) {
            itemView = new SimilarTopGoodView(parent.getContext());
        } else if (viewType == VIEWTYPE_SEPARATE) {
            itemView = new SimilarSeparateView(parent.getContext());
        } else {
            itemView = new OutletProductView(parent.getContext());
        }

        // The view holder only wraps the view; all binding goes through itemView in
        // onBindViewHolder.
        return new SimilarViewHolder(this, itemView);
    }

}
