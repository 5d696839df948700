/*
 * Feeds an ItemToppickRatesView's rates list to a RecyclerView: one ProductDetailRateItemView per
 * rate, followed by a single "more" item whose clicks go to the owner. Item sizes and margins come
 * from the owner's ITEM_WIDTH, ITEM_HEIGHT and ITEM_SPACE.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.module.product.detail.view.ProductDetailRateItemView;

final class ToppickRatesAdapter extends RecyclerView.Adapter {
    final ItemToppickRatesView owner;
    /**
     * Rate cards use type 0 and the trailing "more" item uses type 1.
     */
    int rateViewType = 0;
    int moreViewType = rateViewType + 1;

    ToppickRatesAdapter(ItemToppickRatesView owner) {
        this.owner = owner;
    }
    @Override
    public int getItemCount() {
        // Null or empty rates show nothing, not even the "more" item. Otherwise one extra slot is
        // added, so 3 rates give 4 items.
        if(owner.rates == null || owner.rates.isEmpty()) return 0;
        return owner.rates.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to rates.size() is the "more" item. With 3 rates, positions 0 to 2
        // are rates and 3 is "more".
        return position == owner.rates.size() ? moreViewType : rateViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(this.getItemViewType(position) == rateViewType) {
            ProductDetailRateItemView rateItemView = (ProductDetailRateItemView) holder.itemView;
            MYProductRate rate = owner.rates.get(position);
            rateItemView.bindRate(rate, position);
        }

        // Margins are set on every holder, including "more". The first item gets a leading
        // ITEM_SPACE and each item a trailing one, so the gaps are even.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.leftMargin = position == 0 ? owner.ITEM_SPACE : 0;
        layoutParams.rightMargin = owner.ITEM_SPACE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if(viewType == rateViewType) {
            ProductDetailRateItemView rateItemView = new ProductDetailRateItemView(owner.getContext());
            // Rate cards wrap their width at a fixed height, while the "more" card is fixed in
            // both width and height.
            rateItemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, owner.ITEM_HEIGHT));
            itemView = rateItemView;
        } else if(viewType == moreViewType) {
            itemView = View.inflate(owner.getContext(), R.layout.product_detail_more_rate_item_view, null);
            itemView.setOnClickListener(owner);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(owner.ITEM_WIDTH, owner.ITEM_HEIGHT));
        }
        return new ToppickRatesViewHolder(this, itemView);
    }
}
