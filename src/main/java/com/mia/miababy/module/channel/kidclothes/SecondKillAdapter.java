/*
 * Feeds the second-kill strip. Each product in the owning view's list becomes a
 * SecondKillItemView, and one fixed-size more cell always comes last and opens the full list when
 * tapped.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

final class SecondKillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final KidClothesSecondKillView view;

    /**
     * View type ids: positions before products.size() are products, and the last position is the
     * more cell.
     */
    private final int typeProduct = 0;
    private final int typeMore = 1;

    SecondKillAdapter(KidClothesSecondKillView view) {
        this.view = view;
    }

    // one extra trailing "more" item after the products
    @Override
    public int getItemCount() {
        return this.view.products.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 products, positions 0 to 2 are products and position 3 is the more
        // cell; with no products, position 0 is the more cell.
        return position < this.view.products.size() ? typeProduct : typeMore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The more cell needs no binding, so only product positions are handled here.
        switch (this.getItemViewType(position)) {
            case typeProduct:
                SecondKillItemView killItemView = (SecondKillItemView) holder.itemView;
                killItemView.bind(this.view.products.get(position).mProductInfo);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case typeProduct:
                viewHolder = new ProductViewHolder(this, new SecondKillItemView(this.view.getContext()));
                break;
            case typeMore:
                View view = this.view.inflater.inflate(R.layout.kid_clothes_suit_more, null, false);
                // The more cell gets a fixed size of 100 by 168 dp; its 100 dp width matches the
                // default width the layout manager gives to cells.
                view.setLayoutParams(new RecyclerView.LayoutParams(DensityUtil.dpToPx(100), DensityUtil.dpToPx(168)));
                view.setOnClickListener(new MoreClickListener(this));
                viewHolder = new MoreViewHolder(this, view);
                break;
        }
        return viewHolder;
    }
}
