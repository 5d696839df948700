package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Fills a plain ViewGroup with one child view per item, the way a list adapter fills a list. The
 * children already in the group are handed back to getItemView for reuse, by position.
 */
public abstract class ViewGroupAdapter<T> {

    protected Context context;
    protected ArrayList<T> items = new ArrayList<T>();
    private ViewGroup parent;

    public ViewGroupAdapter(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    /**
     * Returns the view for the item at position; convertView is the child already at that
     * position, or null.
     */
    public abstract View getItemView(int position, View convertView);

    /**
     * Replaces the items and rebuilds the children: one per item, surplus children removed.
     */
    public void refreshData(ArrayList<T> data) {
        this.items.clear();
        if (data != null) {
            this.items.addAll(data);
        }
        for (int i = 0; i < this.items.size(); i++) {
            View convertView = this.parent.getChildAt(i);
            View itemView = getItemView(i, convertView);
            if (itemView != convertView) {
                if (convertView != null) {
                    this.parent.removeViewAt(i);
                }
                this.parent.addView(itemView, i);
            }
        }
        while (this.parent.getChildCount() > this.items.size()) {
            this.parent.removeViewAt(this.parent.getChildCount() - 1);
        }
    }
}
