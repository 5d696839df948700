/*
 * Lists the recommended groupon products of GrouponRecommendModuleView by reading that view's
 * items list. It appends one trailing "more" cell, whose clicks go to the module view as the click
 * listener.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponProductInfo;

final class GrouponRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_PRODUCT = 0;
    private final int TYPE_MORE = 1;

    final GrouponRecommendModuleView homeView;

    GrouponRecommendAdapter(GrouponRecommendModuleView homeView) {
        this.homeView = homeView;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the trailing "more" cell: 3 items give 4 positions.
        return this.homeView.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the items list are products; the last position, equal to items.size(),
        // is the more cell, as position 3 is with 3 items.
        return position < this.homeView.items.size() ? this.TYPE_PRODUCT : this.TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PRODUCT:
                GrouponRecommendItemView itemView = new GrouponRecommendItemView(this.homeView.getContext());
                return new ProductViewHolder(this, itemView);
            case TYPE_MORE:
                // Inflated without a parent, so the layout root's layout parameters are not
                // applied at inflation.
                View moreView = this.homeView.inflater.inflate(R.layout.groupon_home_recommend_more, null, false);
                moreView.setOnClickListener(this.homeView);
                return new MoreViewHolder(this, moreView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The more cell carries no per-position data, so only product cells are bound.
        switch (this.getItemViewType(position)) {
            case TYPE_PRODUCT:
                GrouponRecommendItemView itemView = (GrouponRecommendItemView) holder.itemView;
                GrouponProductInfo item = this.homeView.items.get(position);
                itemView.bindProduct(item);
        }
    }
}
