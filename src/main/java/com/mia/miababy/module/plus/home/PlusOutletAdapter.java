/*
 * Feeds a RecyclerView from outletView.itemList with up to six item cells, plus a see-all cell
 * once the list reaches six. Each cell gets a left margin of itemSpacing and the last cell also a
 * right one. The see-all cell opens outletView.appUrl through PlusOutletSeeAllListener.
 */
package com.mia.miababy.module.plus.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusItemInfo;

final class PlusOutletAdapter extends RecyclerView.Adapter{

    final PlusOutletView outletView;
    int viewTypeItem = 0, viewTypeSeeAll = 1;
    
    PlusOutletAdapter(PlusOutletView outletview) {
        outletView = outletview;
    }

    @Override
    public final int getItemCount() {
    	int i = (outletView.itemList == null || outletView.itemList.isEmpty()) ? 0 : outletView.itemList.size();
        // Example: 10 items give 7 cells (6 items plus see-all), 4 items give 4 cells and no
        // see-all, and a null list gives 0.
        return i >= 6 ? 7 : i;//最多显示6个，达到6个时末尾追加查看更多
    }

    @Override
    public final int getItemViewType(int position) {
        // Because the count never exceeds 7, only position 6 can be the see-all cell.
        return position >= 6 ? viewTypeSeeAll : viewTypeItem;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layout == null) {
            layout = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(layout);
        }
        
        layout.leftMargin = PlusOutletView.itemSpacing;
        // Only the last position gets a right margin, so the row has spacing at both ends.
        layout.rightMargin = position == getItemCount() - 1 ? PlusOutletView.itemSpacing : 0;
        
        if (getItemViewType(position) == viewTypeItem) {
            PlusOutletItemInfoView itemInfoView = (PlusOutletItemInfoView) holder.itemView;
            itemInfoView.setData(outletView.itemList.get(position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null; 
        if (viewType == viewTypeItem) {
            view = new PlusOutletItemInfoView(outletView.getContext());
        } else if (viewType == viewTypeSeeAll) {
            view = View.inflate(outletView.getContext(), R.layout.plus_outlet_item_see_all, null);
            view.setOnClickListener(new PlusOutletSeeAllListener(this));
            // The see-all cell gets the fixed item size, while item cells get no size here.
            view.setLayoutParams(new RecyclerView.LayoutParams(PlusOutletView.itemWidth, PlusOutletView.itemHeight));
        }
        return new PlusOutletViewHolder(this, view);
    }

}
