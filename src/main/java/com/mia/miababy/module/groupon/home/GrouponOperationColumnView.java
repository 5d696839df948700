/*
 * Hosts the horizontal operation-column list and its scroll bar. The columns list and scrollBar
 * are package-visible state that ColumnAdapter and ColumnScrollListener read or move, and
 * setColumns replaces the list's contents.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponOperationColumn;

import java.util.ArrayList;

public final class GrouponOperationColumnView extends FrameLayout {

    private final int PAGE_SIZE = 5;

    private RecyclerView columnList;
    private ColumnAdapter adapter;
    GrouponHorizontalScrollBar scrollBar;

    /**
     * Refilled in place rather than replaced, so the adapter's reads follow each update.
     */
    ArrayList<GrouponOperationColumn> columns = new ArrayList<GrouponOperationColumn>();

    public GrouponOperationColumnView(@NonNull Context context) {
        super(context);
        inflate(this.getContext(), R.layout.groupon_operation_column_new, this);
        this.scrollBar = (GrouponHorizontalScrollBar) findViewById(R.id.scroll_bar);

        this.columnList = (RecyclerView) findViewById(R.id.operation_column_list);
        this.columnList.addOnScrollListener(new ColumnScrollListener(this));
        this.columnList.setLayoutManager(new ColumnLayoutManager(this, this.getContext()));

        this.adapter = new ColumnAdapter(this);
        this.columnList.setAdapter(adapter);
    }

    public final void setColumns(ArrayList<GrouponOperationColumn> columns) {
        // Null or empty input only hides the view; the columns held before stay in the list.
        if (columns == null || columns.isEmpty()) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            // Matches the adapter's cell count: 7 columns give ceil(3.5) = 4.
            this.scrollBar.setItemCount((int) Math.ceil(columns.size() / 2f));

            this.columns.clear();
            this.columns.addAll(columns);
            this.adapter.notifyDataSetChanged();
        }
    }
}
