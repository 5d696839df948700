/*
 * Shows purchased-product records in a horizontal RecyclerView with 2.5dp item insets. The adapter
 * reads the records field directly, so setRecords is how the contents change and the list gets
 * notified.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUserBoughtRecord;

import java.util.ArrayList;

public final class BoughtProductListView extends LinearLayout {

    ArrayList<MYUserBoughtRecord> records = new ArrayList<>();
    private RecyclerView recyclerView;
    private BoughtProductAdapter adapter;

    public BoughtProductListView(Context context) {
        super(context);
        inflate(getContext(), R.layout.mygroup_more_product, this);
        this.recyclerView = (RecyclerView) findViewById(R.id.productRecyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(
                this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.addItemDecoration(new ProductListSpacing(this));
        adapter = new BoughtProductAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    public void setRecords(ArrayList<MYUserBoughtRecord> data) {
        // Clearing and then copying keeps this list separate from the caller's, so later edits to
        // data do not show. A null argument throws after the list has already been cleared.
        this.records.clear();
        this.records.addAll(data);
        this.adapter.notifyDataSetChanged();
    }
}
