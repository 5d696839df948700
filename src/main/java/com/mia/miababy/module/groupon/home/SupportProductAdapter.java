/*
 * RecyclerView adapter over the fragment's dataList, which it reads live on every call.
 * GrouponCardInfo items render as product cards. Anything else, such as the placeholder the
 * product callback adds to an empty list, renders as a full-height empty message.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponCardInfo;

final class SupportProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type constants matching the literals used below: 0 for a card and 1 for the empty row.
     */
    private final int viewTypeCard = 0;
    private final int viewTypeEmpty = 1;
    final GrouponSupportChooseProductFragment fragment;

    SupportProductAdapter(GrouponSupportChooseProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return fragment.dataList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return (fragment.dataList.get(position) instanceof GrouponCardInfo) ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            // Only cards need binding; the second argument is true just for the first row. The
            // empty row's text is set when it is created.
            case 0:
                ((GrouponSupportProductView) holder.itemView).bindProduct(((GrouponCardInfo) fragment.dataList.get(position)).groupon_card, position == 0);
            default:
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0:
                GrouponSupportProductView productView = new GrouponSupportProductView(this.fragment.getActivity());
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                productView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return new CardViewHolder(this, productView);
            case 1:
                // The empty message takes the list's measured height so it fills the visible area.
                // If the list has not been measured yet, this height is 0.
                int height = this.fragment.recyclerView.getMeasuredHeight();
                FrameLayout frameLayout = new FrameLayout(this.fragment.getActivity());
                frameLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                TextView emptyView = new TextView(this.fragment.getActivity());
                frameLayout.addView(emptyView);
                emptyView.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
                emptyView.setGravity(Gravity.CENTER);
                emptyView.setText(R.string.groupon_home_empty);
                return new EmptyViewHolder(this, frameLayout);
            default:
                return null;
        }
    }
}
