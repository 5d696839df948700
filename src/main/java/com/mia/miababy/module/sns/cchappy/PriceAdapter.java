/*
 * Drives the prize list of ClearHappyPriceFragment from the fragment's items list plus one address
 * row at the end. Each item maps to a view type: 0 for a description text, 1 for a reward card, 2
 * for the address row and 3 for an empty-state message. PriceSpanSizeLookup uses the same types
 * for the grid layout. For example, items of one description and two rewards give four rows with
 * types 0, 1, 1 and 2.
 */
package com.mia.miababy.module.sns.cchappy;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.ClearHappyReward;
import com.mia.miababy.uiwidget.RecyclerEmptyItemView;
import com.mia.miababy.utils.AppUtils;

final class PriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final ClearHappyPriceFragment fragment;

    PriceAdapter(ClearHappyPriceFragment fragment) {
        this.fragment = fragment;
    }

    // one extra row at the end for the address view
    @Override
    public final int getItemCount() {
        return 1 + fragment.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The index one past the last item is the address row, so an empty items list still shows
        // the address.
        if (position == fragment.items.size()) {
            return 2;
        }
        // Rewards come straight from the server list, while text rows are PriceListItem wrappers
        // whose type field picks the view.
        if (fragment.items.get(position) instanceof ClearHappyReward) {
            return 1;
        }
        if (fragment.items.get(position) instanceof PriceListItem) {
            int type = ((PriceListItem) fragment.items.get(position)).type;
            if(type == 1) {
                // PriceListItem type 1 (description) maps to view type 0, and type 2 (alert
                // message) maps to view type 3.
                return 0;
            }
            if(type == 2) {
                return 3;
            }
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:{
                // The colour comes from the item's textColor, with 0xFF2A69B4 passed as the
                // parseColor fallback.
                PriceListItem item = (PriceListItem) fragment.items.get(position);
                ((TextView)holder.itemView).setTextColor(AppUtils.parseColor(item.textColor, 0xFF2A69B4));
                ((TextView) holder.itemView).setText(item.text);
                break;
            }
            case 1:
                ((RewardItemView) holder.itemView).bindReward((ClearHappyReward) fragment.items.get(position));
                break;
            case 2:
                break;
            case 3: {
                // Uses the list's current measured height so that the empty-state view can fill
                // the visible page below the title.
                int pageHeightWithoutTitle = fragment.listView.getMeasuredHeight();
                ((RecyclerEmptyItemView) holder.itemView).fillData(pageHeightWithoutTitle, ((PriceListItem) fragment.items.get(position)).text);
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:{
                // Text rows are built in code: bold, centred, 15sp, with 15dp side and 20dp top
                // padding and 8dp extra line spacing.
                TextView textItem = new TextView(fragment.getActivity());
                textItem.setTextSize(15f);
                textItem.setGravity(Gravity.CENTER);
                textItem.setTypeface(Typeface.DEFAULT_BOLD);
                textItem.setPadding(DensityUtil.dpToPx(15.0F), DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(15.0F), 0);
                textItem.setLineSpacing(DensityUtil.dpToPx(8.0F), 1.0f);
                textItem.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                holder = new PriceTextViewHolder(this, textItem);
                break;
            }
            case 1:{
                holder = new RewardViewHolder(this, new RewardItemView(fragment.getActivity()));
                break;
            }
            case 2:{
                // Hands over the fragment's own addressEditView instead of a new view. Calls to
                // setAddress on the fragment's view, as the callbacks make, therefore show up in
                // this row.
                holder = new AddressViewHolder(this, fragment.addressEditView);
                break;
            }
            case 3:{
                // Uses getContext while the other cases use getActivity; both come from the
                // fragment.
                RecyclerEmptyItemView emptyItemView = new RecyclerEmptyItemView(fragment.getContext());
                holder = new EmptyViewHolder(this, emptyItemView);
                break;
            }
        }
        // getItemViewType yields only 0 to 3, so a holder is always set.
        return holder;
    }
}
