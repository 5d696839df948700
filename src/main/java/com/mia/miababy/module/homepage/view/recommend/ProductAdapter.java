/*
 * Feeds the horizontal gallery from its owning RecommendProductHorizontalView, reading the owner's
 * products, listener and see-all image id directly. Product tiles come first, followed by one
 * see-all tile once the list has six or more entries. Each created view gets a fixed id and this
 * adapter as its click listener, and onClick uses that id to route the tap back to the owner's
 * listener.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mia.miababy.exp.R;

final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    final RecommendProductHorizontalView owner;
    ProductAdapter(final RecommendProductHorizontalView owner) {
        super();

        this.owner = owner;
    }

    int productViewType = 0;
    int seeAllViewType = 1;

    // 最多展示 6 个商品，超过时第 7 项为“查看全部”
    @Override
    public final int getItemCount() {
        final int count = this.owner.getProductCount();
        // A list of 4 gives 4 items and no see-all tile; a list of 6 or 10 gives 7 items, with
        // positions 0 to 5 as products and position 6 as the see-all tile.
        return count >= 6 ? (7) : count;
    }

    @Override
    public final int getItemViewType(final int position) {
        return position >= 6 ? this.seeAllViewType : this.productViewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = null;
        if (viewType == this.productViewType) {
            itemView = new RecommendProductItemView(parent.getContext());
            // These fixed ids, button1 for products and button2 for see-all, are what onClick
            // switches on.
            itemView.setId(android.R.id.button1);

        } else if (viewType == this.seeAllViewType){
            itemView = View.inflate(parent.getContext(), R.layout.outlet_item_see_all, null);
            itemView.setId(android.R.id.button2);
        }

        itemView.setOnClickListener(this);

        return new ProductViewHolder(this, itemView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Item views are built without a parent and may have no layout params yet, so params are
        // created here before the margins are set.
        if (null == lp) {
            lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(lp);
        }
        lp.leftMargin = RecommendProductHorizontalView.itemSpacing;
        // Every item gets a left margin and only the last one gets a right margin, so the gaps
        // between items match the gaps at both ends.
        lp.rightMargin = position == getItemCount() - 1 ? RecommendProductHorizontalView.itemSpacing : 0;

        final int viewType = getItemViewType(position);
        if (viewType == this.productViewType) {
            final RecommendProductItemView productView = (RecommendProductItemView) holder.itemView;

            productView.setData(this.owner.products.get(position));
            // The position stored as the tag is unboxed in onClick, and the owner indexes the same
            // list it passed to setProducts with it.
            productView.setTag(position);

        } else  if (viewType == this.seeAllViewType) {
            // An id of 0 means none was set, so the layout's own see-all image is kept.
            if (0 != this.owner.seeAllImageId) {
                final ImageView seeAllImageView = (ImageView) holder.itemView.findViewById(R.id.homepage_recommend_see_all_image);
                seeAllImageView.setImageResource(this.owner.seeAllImageId);
            }
        }
    }

    @Override
    public final void onClick(final View v) {
        if (null != this.owner.listener) {
            switch (v.getId()) {
                case android.R.id.button1:
                    this.owner.listener.onProductClick((int) v.getTag());
                    break;
                case android.R.id.button2:
                    this.owner.listener.onSeeAllClick();
                    break;
            }
        }
    }
}
