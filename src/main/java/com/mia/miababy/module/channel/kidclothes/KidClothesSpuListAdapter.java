/*
 * Feeds the activity's spuList into a RecyclerView of KidClothesSpuItemView cells, each carrying
 * click tracking parameters built from the activity's current recommendContent. The activity's
 * fields are read directly on every call, so the list and recommendContent have to be updated
 * before notifyDataSetChanged.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.KidClothesSpu;
import com.mia.miababy.model.ProductClickParam;

final class KidClothesSpuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final KidClothesSpuListActivity activity;

    KidClothesSpuListAdapter(KidClothesSpuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        int size;

        // A null spuList counts as zero items instead of failing.
        if (this.activity.spuList != null) {
            size = this.activity.spuList.size();
        } else {
            size = 0;
        }
        return size;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every cell uses the same layout, so the single view type 0 is enough.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KidClothesSpuItemView itemView = (KidClothesSpuItemView) holder.itemView;
        itemView.setData(this.activity.spuList.get(position));
        // recommendContent is read without a null check, so it has to be set before any cell is
        // bound.
        String expId = this.activity.recommendContent.exp_id;
        String recsId = this.activity.recommendContent.recs_id;
        String sku = this.activity.recommendContent.sku;
        String ruuid = this.activity.recommendContent.ruuid;
        // Each click parameter carries the cell position, the spu's children_spu_id and model_id,
        // and the recommendation fields that all cells share.
        itemView.setClickParam(new ProductClickParam(2169, position, this.activity.spuList.get(position).children_spu_id, expId, recsId, sku, this.activity.spuList.get(position).model_id, ruuid, null));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KidClothesSpuListViewHolder(this, new KidClothesSpuItemView(parent.getContext()));
    }
}
