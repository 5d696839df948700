/*
 * Lists the header's recommendProducts in the horizontal strip, followed by one trailing tile.
 * Product tiles get a BrandProductClickListener and carry their product and position as view tags.
 * The trailing tile uses BrandHeaderView itself as its click listener.
 */
package com.mia.miababy.module.product.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.homepage.view.recommend.RecommendProductItemView;

final class BrandRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final BrandHeaderView header;
    private final int typeProduct = 0;
    private final int typeMore = 1;

    BrandRecommendAdapter(BrandHeaderView header) {
        this.header = header;
    }

    @Override
    public final int getItemCount() {
        // One extra item for the trailing tile, so an empty product list still shows that tile.
        return header.recommendProducts.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Any position at or past the product count is the trailing tile.
        if (position < header.recommendProducts.size()) {
            return typeProduct;
        } else {
            return typeMore;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case typeProduct:
                final MYProductInfo product = header.recommendProducts.get(position);
                ((RecommendProductItemView) holder.itemView).setData(product);
                // Tagging on every bind keeps the tags current when a recycled tile shows another
                // product.
                holder.itemView.setTag(R.id.brand_recommend_product_info, product);
                holder.itemView.setTag(R.id.brand_recommend_position, position);
                break;
            case typeMore:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case typeProduct:
                RecommendProductItemView productItemView = new RecommendProductItemView(parent.getContext());
                productItemView.setOnClickListener(new BrandProductClickListener(this));
                holder = new BrandHeaderViewHolder(this, productItemView);
                break;
            case typeMore:
                view = header.inflater.inflate(R.layout.brand_recommend_more, null, false);
                // Giving the tile this id routes its click into the same branch of
                // BrandHeaderView.onClick as the title row.
                view.setId(R.id.brand_recommend_more);
                view.setOnClickListener(header);
                holder = new BrandFooterViewHolder(this, view);
                break;
        }
        return holder;
    }
}
