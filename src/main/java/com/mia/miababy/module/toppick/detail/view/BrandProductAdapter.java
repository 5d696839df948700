/*
 * Adapter for the horizontal product strip of a brand view. It reads the product list and item
 * data straight from that view rather than keeping its own copy, so the view must assign products
 * before calling notifyDataSetChanged.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.toppick.detail.blocks.BrandItem;

final class BrandProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final BrandView brandView;

    BrandProductAdapter(final BrandView brandView) {
        this.brandView = brandView;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the strip renders nothing before data arrives.
        int size;
        if (this.brandView.products != null) {
            size = this.brandView.products.size();
        }
        else {
            size = 0;
        }
        return size;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final BrandProductItemView brandProductItemView = (BrandProductItemView)viewHolder.itemView;
        final MYProductInfo myProductInfo = this.brandView.products.get(position);
        brandProductItemView.setData(myProductInfo);
        // The view's item data must be a BrandItem with non-null brand info, because the
        // click-tracking ids are read from it.
        final BrandItem brandItem = (BrandItem) this.brandView.itemData;
        brandProductItemView.setClickParam(new ProductClickParam(2114, position, myProductInfo.id, brandItem.brandExtendInfo.exp_id, brandItem.brandExtendInfo.recs_id, brandItem.brandExtendInfo.sku, myProductInfo.model_id, brandItem.brandExtendInfo.ruuid, myProductInfo.srank));
        RecyclerView.LayoutParams layoutParams;
        // Layout params are created only on the first bind and recycled views keep them, so both
        // margins are reset on every bind.
        if ((layoutParams = (RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()) == null) {
            layoutParams = new RecyclerView.LayoutParams(BrandView.BRAND_ITEM_WIDTH, RecyclerView.LayoutParams.WRAP_CONTENT);
            viewHolder.itemView.setLayoutParams(layoutParams);
        }
        // Only the first item gets a left gap and every item gets a right gap, so with a SPACE of
        // 10dp three items lay out as 10, A, 10, B, 10, C, 10.
        layoutParams.leftMargin = ((position != 0) ? 0 : BrandView.SPACE);
        layoutParams.rightMargin = BrandView.SPACE;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return new BrandProductViewHolder(this, new BrandProductItemView(viewGroup.getContext()));
    }
}
