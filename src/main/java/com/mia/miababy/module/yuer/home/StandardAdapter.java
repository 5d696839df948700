/*
 * Adapter that places the loaded tips after a block of blank leading rows, so tips for earlier
 * days can be inserted above without moving rows already on screen. A position maps to a tip index
 * by subtracting topCount. Each row is a StandardItemView that reads the tips list directly from
 * this adapter.
 */
package com.mia.miababy.module.yuer.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.TipsInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StandardAdapter extends BaseAdapter {
    private Context context;
    List<TipsInfo> tips;
    // Blank leading rows reserved so that tips can be prepended when scrolling up
    private int topCount;
    /**
     * The number of rows from either end at which ListScrollListener asks for more tips.
     */
    private int preloadCount;

    public StandardAdapter(Context context) {
        this.tips = new ArrayList();
        this.topCount = 1000;
        this.preloadCount = 5;
        this.context = context;
    }

    public final int getPreloadCount() {
        return this.preloadCount;
    }

    /**
     * Null or empty input is ignored. Otherwise the tips are appended and the list is refreshed.
     */
    public final void addTips(List<TipsInfo> tip) {
        if (tip != null && !tip.isEmpty()) {
            this.tips.addAll(tip);
            notifyDataSetChanged();
        }
    }

    public final List<TipsInfo> getTips() {
        return this.tips;
    }

    /**
     * topCount shrinks by the number of new tips so that existing tips keep their row positions.
     * For example, with topCount 1000 and 30 tips prepended, topCount becomes 970 and the old
     * first tip stays at row 1000. The passed list receives the old tips and becomes the adapter's
     * list. It must not be this adapter's own list, because that list is cleared.
     */
    public final void prependTips(List<TipsInfo> response) {
        this.topCount -= response.size();
        response.addAll(this.tips);
        this.tips.clear();
        this.tips = response;
    }

    public final int getTopCount() {
        return this.topCount;
    }

    /**
     * Returns the accurate_day of the first tip, or "" when there are none. getLastDay does the
     * same for the last tip.
     */
    public final String getFirstDay() {
        return this.tips.isEmpty() ? "" : this.tips.get(0).accurate_day;
    }

    public final String getLastDay() {
        return this.tips.isEmpty() ? "" : this.tips.get(this.tips.size() - 1).accurate_day;
    }

    public final int getCount() {
        return this.topCount + this.tips.size();
    }

    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * Recycled views are reused as StandardItemView. A reserved row gives a negative index, which
     * makes the item render blank.
     */
    public final View getView(int position, View view, ViewGroup parent) {
        StandardItemView itemView;
        if (view != null) {
            itemView = (StandardItemView) view;
        } else {
            itemView = new StandardItemView(this, this.context);
        }
        itemView.setViewContent(position - this.topCount);
        return itemView;
    }
}
