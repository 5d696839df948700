/*
 * Adapter for the promote grid in OutletHeaderView. Each cell is an OutletPromoteView, reused when
 * the grid passes one back, filled with the promote at its position and coloured from the header's
 * current wordColor. getItem and getItemId carry no data, so the count and getView are the only
 * parts the grid relies on.
 */
package com.mia.miababy.module.homepage.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYPromote;
import com.mia.miababy.utils.AppUtils;

import java.util.List;

final class PromoteAdapter extends BaseAdapter {
    private List<MYPromote> promotes;
    final OutletHeaderView header;

    PromoteAdapter(OutletHeaderView outletHeaderView) {
        this.header = outletHeaderView;
    }

    /**
     * A null list empties the grid through getCount; the change notice goes out either way.
     */
    public final void setPromotes(List<MYPromote> list) {
        this.promotes = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.promotes == null ? 0 : this.promotes.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view is cast back to OutletPromoteView, so the grid must only hand back
            // views this adapter made.
            view = new OutletPromoteView(this.header.getContext());
        }
        OutletPromoteView outletPromoteView = (OutletPromoteView) view;
        // The position must be within the list; getCount already limits the grid to that range.
        outletPromoteView.setData(this.promotes.get(i));
        // The colour is re-read on every bind, so a new wordColor shows once the grid redraws. The
        // second argument is the fallback colour passed to AppUtils.parseColor.
        outletPromoteView.setTextColor(AppUtils.parseColor(this.header.wordColor, -10066330));
        return view;
    }
}
