/*
 * Header placed above the category product list that shows navigation tabs in a grid. TabAdapter
 * reads the items field directly, so setData stores the list first and then either refreshes the
 * grid or hides the header.
 */
package com.mia.miababy.module.groupon.category;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.commons.widget.GridCellView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponNavigationTab;

import java.util.ArrayList;

public final class CategoryHeaderView extends FrameLayout {

    private TabAdapter adapter;
    private GridCellView gridView;

    /**
     * Read directly by TabAdapter. A null or empty list means the header is hidden.
     */
    ArrayList<GrouponNavigationTab> items;

    public CategoryHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.groupon_category_header_view, this);

        this.setBackgroundColor(Color.WHITE);

        this.gridView = (GridCellView) this.findViewById(R.id.grid_view);
        this.adapter = new TabAdapter(this);
        this.gridView.setAdapter(this.adapter);
    }

    public final void setData(ArrayList<GrouponNavigationTab> tabs) {
        this.items = tabs;
        // A null or empty list hides both this view and the grid, so the header takes no space.
        // The adapter is refreshed only when there are tabs to show.
        if (this.items != null && !this.items.isEmpty()) {
            this.setVisibility(VISIBLE);
            this.gridView.setVisibility(View.VISIBLE);
            this.adapter.notifyDataSetChanged();
        } else {
            this.setVisibility(View.GONE);
            this.gridView.setVisibility(View.GONE);
        }
    }
}
