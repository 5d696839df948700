/*
 * Supplies a horizontal strip of product reviews from ItemRatesView, followed by one trailing
 * "more" cell. Clicks on the "more" cell go to ItemRatesView as the listener. Review cells bind a
 * rate and its position, and every cell gets its margins from ItemRatesView's shared sizes.
 */
package com.mia.miababy.module.product.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductRate;

final class ProductRatesAdapter extends RecyclerView.Adapter {
    private int itemViewType;
    final ItemRatesView ratesView;
    private int moreViewType;

	ProductRatesAdapter(ItemRatesView ratesView) {
        super();
        this.itemViewType = 0;
        this.moreViewType = 1;
        this.ratesView = ratesView;
    }

    public final int getItemCount() {
        // For example, three reviews give four items: positions 0 to 2 are reviews and position 3
        // is the "more" cell.
        return (this.ratesView.rates == null || this.ratesView.rates.isEmpty()) ? 0 : this.ratesView.rates.size() + 1;
    }

    public final int getItemViewType(int position) {
        // This is only reached when the count is not zero, so rates is not null here.
        return position == this.ratesView.rates.size() ? this.moreViewType : this.itemViewType;
    }

    public final void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder viewholder, int position) {
        if(this.getItemViewType(position) == this.itemViewType) {
            ProductDetailRateItemView itemView = (ProductDetailRateItemView)viewholder.itemView;
            MYProductRate rate = this.ratesView.rates.get(position);
            itemView.bindRate(rate, position);
        }
        // onCreateViewHolder always sets the params, so they are not null at bind time; only the
        // first cell gets a left gap, and every cell gets a right gap.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)viewholder.itemView.getLayoutParams();
        params.leftMargin = position == 0 ? ItemRatesView.gapWidth : 0;
        params.rightMargin = ItemRatesView.gapWidth;
    }

    public final android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        View itemView = null;
        if(viewType == this.itemViewType) {
            itemView = new ProductDetailRateItemView(this.ratesView.getContext());
            // Review cells wrap their width and use smallWidth as their height; the "more" cell is
            // largeWidth wide at the same height.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, ItemRatesView.smallWidth);
            itemView.setLayoutParams(params);
        } else {
            if (viewType == this.moreViewType) {
                itemView = View.inflate(this.ratesView.getContext(), R.layout.product_detail_more_rate_item_view, null);
                itemView.setOnClickListener(this.ratesView);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ItemRatesView.largeWidth, ItemRatesView.smallWidth);
                itemView.setLayoutParams(params);
            }
        }
        return new ProductRatesViewHolder(this, itemView);
    }
}
