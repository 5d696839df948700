/*
 * Supplies the small product cards of a BrandExtendView's horizontal list, reading that view's
 * products and its brand or store info directly. Each bind sets the product on the card, builds
 * its click-tracking parameters and sets the card's margins.
 */
package com.mia.miababy.module.product.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.product.list.ProductMiniView;

final class ProductMiniAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ProductMiniAdapter(BrandExtendView detail) {
        super();
        this.detail = detail;
    }

    public final int getItemCount() {
        // A null product list gives zero items.
        return detail.products != null ? detail.products.size() : 0;
    }

    public final void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        ProductMiniView itemView = (ProductMiniView)holder.itemView;
        MYProductInfo involvedProduct = detail.products.get(position);
        itemView.setData(involvedProduct);
        // The tracking fields come from brandInfo when it is set and from storeInfo otherwise, so
        // storeInfo must not be null whenever brandInfo is null.
        String exp = detail.brandInfo != null ? detail.brandInfo.exp_id : detail.storeInfo.exp_id;
        String recs_id = detail.brandInfo != null ? detail.brandInfo.recs_id : detail.storeInfo.recs_id;
        String sku = detail.brandInfo != null ? detail.brandInfo.sku : detail.storeInfo.sku;
        String ruuid = detail.brandInfo != null ? detail.brandInfo.ruuid : detail.storeInfo.ruuid;
        itemView.setClickParam(new ProductClickParam(2114, position, involvedProduct.id, exp, recs_id, sku, involvedProduct.model_id, ruuid, involvedProduct.srank));
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
        if(params == null) {
            // Layout params are created at the shared image width only when the card has none;
            // reused holders keep theirs, and only the margins are updated.
            params = new RecyclerView.LayoutParams(BrandExtendView.imageWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(params);
        }
        // Position 0 gets spacing on both sides and each later card gets it only on the right,
        // which gives equal gaps between cards and at both ends.
        params.leftMargin = position != 0 ? 0 : BrandExtendView.spacing;
        params.rightMargin = BrandExtendView.spacing;
    }

    public final android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ProductMiniViewHolder(this, new ProductMiniView(parent.getContext()));
    }

    final BrandExtendView detail;
}
