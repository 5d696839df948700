/*
 * RecyclerView adapter listing the publish activity's related products, reading the activity's
 * relationProducts list directly for both count and items.
 */
package com.mia.miababy.module.sns.publish.main;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYBoughtRecord;

public final class PublishRelationProductAdapter extends RecyclerView.Adapter {

    final PublishActivity activity;

    public PublishRelationProductAdapter(PublishActivity activity) {
        this.activity = activity;
    }

    public final int getItemCount() {
        return this.activity.relationProducts.size();
    }

    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        PublishRelationProductView productView = (PublishRelationProductView)viewHolder.itemView;
        // Unlocked products get the activity as their select listener. When products are locked,
        // the view instead gets the activity only as a plain click listener.
        if (!this.activity.productLocked) {
            productView.setListener(this.activity);
        }
        else {
            productView.setOnClickListener(this.activity);
        }

        productView.setData(this.activity.relationProducts.get(position));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a new product view, wrapped in a holder that keeps a back reference to this
        // adapter.
        PublishRelationProductView itemView = new PublishRelationProductView(this.activity);
        return new PublishRelationProductViewHolder(this, itemView);
    }
}
