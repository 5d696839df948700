/*
 * An adapter for the factory inspection detail list that reads its rows straight from the
 * activity's shared items list. A row's type comes from its class: FactoryInfo is type 0 and gets
 * a header view, InspectorListItem is type 1 and gets an inspector list view, and anything else is
 * type 2, shown as an image-text item. Holders only carry the view, so binding casts
 * holder.itemView and the item at that position to the types matching the row type.
 */
package com.mia.miababy.module.toppick.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.FactoryImageTextInfo;
import com.mia.miababy.model.FactoryInfo;
import com.mia.miababy.model.MYData;

final class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FactoryCheckoutDetailActivity activity;

    DetailAdapter(FactoryCheckoutDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The item views are built in code, so they need RecyclerView layout params that fill the list
     * width and wrap their content height.
     */
    private static void setFullWidthLayout(View view) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                FactoryHeaderView headerView = new FactoryHeaderView(this.activity);
                setFullWidthLayout(headerView);
                holder = new FactoryInfoHolder(this, headerView);
                break;

            case 1:
                InspectorListView listView = new InspectorListView(this.activity);
                setFullWidthLayout(listView);
                holder = new InspectorHolder(this, listView);
                break;

            case 2:
                FactoryInfoItemView itemView = new FactoryInfoItemView(this.activity);
                setFullWidthLayout(itemView);
                holder = new ImageTextHolder(this, itemView);
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item, so the view cast matches the view that
        // onCreateViewHolder built for that type.
        switch (this.getItemViewType(position)) {
            case 0:
                FactoryHeaderView headerView = (FactoryHeaderView) holder.itemView;
                headerView.bind((FactoryInfo) this.activity.items.get(position));
                break;

            case 1:
                InspectorListView listView = (InspectorListView) holder.itemView;
                listView.bind(((InspectorListItem) this.activity.items.get(position)).verifiedUsers);
                break;

            case 2:
                FactoryInfoItemView itemView = (FactoryInfoItemView) holder.itemView;
                itemView.bind((FactoryImageTextInfo) this.activity.items.get(position));
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Reads the activity's list on every call, so the count reflects items as soon as they are
        // added there.
        return this.activity.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        MYData data = this.activity.items.get(position);
        if (data instanceof FactoryInfo) {
            return 0;
        } else if (data instanceof InspectorListItem) {
            return 1;
        } else {
            return 2;
        }
    }
}
