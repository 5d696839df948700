/*
 * Lists second-kill items horizontally and adds a trailing see-more entry when there are more than
 * four items. setItems replaces the list together with the tab status and promotion id, which are
 * copied onto each item as it is bound. Tapping an item opens the list at that item, while the
 * see-more entry opens the whole list.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.SecondListItemInfo;

import java.util.ArrayList;

final class HomeModuleSecondKillAdapter extends RecyclerView.Adapter {

    final HomeModuleSecondKill owner;
    private ArrayList<SecondListItemInfo> items;
    private int tabStatus;
    private String promotionId;

    HomeModuleSecondKillAdapter(HomeModuleSecondKill owner) {
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        // Null items give zero, and more than four items give one extra slot. For example, 6 items
        // give 7 positions with position 6 as the see-more entry, while 4 items give exactly 4.
        return this.items == null ? 0 : this.items.size() > 4 ? this.items.size() + 1 : this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        switch (position) {
            default:
                // Type 2 goes only to the slot past the last item, and that slot exists only when
                // there are more than four items.
                return items.size() > 4 && position >= items.size() ? 2 : 1;//1为列表Item,2为更多布局
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                HomeModuleSecondKillItemView itemView = (HomeModuleSecondKillItemView) holder.itemView;
                SecondListItemInfo model = items.get(position);
                if (model != null) {
                    // Writing the promotion id and tab status onto the model lets the click
                    // listener read promotion_id from the same object.
                    model.promotion_id = promotionId;
                    model.tabStatus = tabStatus;
                    itemView.bind(model);
                }
                // The listener is attached even when the model is null; its click then does
                // nothing.
                holder.itemView.setOnClickListener(new HomeModuleSecondKillItemClickListener(this,model));
                break;
            case 2:
                HomeModuleSecondKillMoreView seeMoreView = (HomeModuleSecondKillMoreView) holder.itemView;
                holder.itemView.setOnClickListener(new HomeModuleSecondKillMoreClickListener(this));
                break;
        }
        // Only position 0 is flush left; each later item gets 10dp of left padding as its gap from
        // the previous one.
        holder.itemView.setPadding(position == 0 ? 0:DensityUtil.dpToPx(10),0,0,0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new HomeModuleSecondKillItemHolder(this,new HomeModuleSecondKillItemView(owner.getContext()));
            // Any type other than 1 builds the see-more view.
            default:
                return new HomeModuleSecondKillMoreHolder(this,new HomeModuleSecondKillMoreView(owner.getContext()));
        }

    }

    public void setItems(ArrayList<SecondListItemInfo> items, int tabStatus, String promotionId) {
        this.items = items;
        this.tabStatus = tabStatus;
        this.promotionId = promotionId;
        this.notifyDataSetChanged();
    }
}
