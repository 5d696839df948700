/*
 * Horizontal RecyclerView adapter for a PlusRankView that shows ranked items from the view's
 * rankInfo. When there are at least six, it shows six of them and then a seventh see-all cell.
 * onCreateViewHolder builds either a PlusRankItemInfoView or an inflated see-all layout wired to
 * SeeAllClickListener. onBindViewHolder sets the spacing margins and fills item cells with their
 * entry and the rank id.
 */
package com.mia.miababy.module.plus.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusRankListInfo;

final class PlusRankAdapter extends RecyclerView.Adapter {
    final PlusRankView rankView;
    /**
     * View type codes: 0 for ranked items and 1 for the trailing see-all cell.
     */
    int itemViewType = 0;
    int seeAllViewType = 1;

    PlusRankAdapter(PlusRankView plusRankView) { this.rankView = plusRankView; }

    @Override
    public final int getItemCount() {
        int count = rankView.rankInfo == null || rankView.rankInfo.plus_item_infos == null ? 0 : rankView.rankInfo.plus_item_infos.size();
        // at most six ranked items followed by a "see all" entry
        return count >= 6 ? 7 : count;
    }

    @Override
    public final int getItemViewType(int position) {
        // getItemCount caps the count at 7, so position 6 is the only see-all position.
        return position >= 6 ? seeAllViewType : itemViewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If the view has no layout params yet, wrap-content params are attached so the margins
        // below have something to land on.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(layoutParams);
        }
        layoutParams.leftMargin = PlusRankView.itemSpacing;
        // Every cell gets a left gap and only the last one gets a right gap, so spacing is even at
        // both ends; with 7 cells, only position 6 gets the right margin.
        layoutParams.rightMargin = position == getItemCount() - 1 ? PlusRankView.itemSpacing : 0;
        if (getItemViewType(position) == itemViewType) {
            PlusRankItemInfoView itemInfoView = (PlusRankItemInfoView) holder.itemView;
            // Only item positions reach this point, and each is below both 6 and the list size, so
            // the get stays in range.
            itemInfoView.setData(rankView.rankInfo.plus_item_infos.get(position));
            itemInfoView.setRankId(rankView.rankInfo.id);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        if (viewType == itemViewType) {
            view = new PlusRankItemInfoView(rankView.getContext());
        } else if (viewType == seeAllViewType) {
            view = View.inflate(rankView.getContext(), R.layout.plus_outlet_item_see_all, null);
            view.setOnClickListener(new SeeAllClickListener(this));
            view.setLayoutParams(new RecyclerView.LayoutParams(PlusRankView.itemWidth, PlusRankView.itemHeight));
        }
        return new RankViewHolder(this, view);
    }

}
