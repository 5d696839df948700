/*
 * Shows an optional title above a horizontally scrolling row of recommended products.
 * onDataChanged copies the RecommendItem's product list and title into this view and then notifies
 * RecommendProductAdapter. Because the adapter reads products directly, the list must be assigned
 * before notifyDataSetChanged.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.detail.data.RecommendItem;

import java.util.ArrayList;

public final class RecommendProductListView extends ProductItemBaseView {
    /**
     * Spacing in pixels for 10 dp, which the adapter uses for item padding.
     */
    final static int edgePadding = DensityUtil.dp2px(10.0F);

    private TextView titleView;
    private RecyclerView productList;
    private RecommendProductAdapter adapter;

    /**
     * Package-visible so the adapter can read it; null until the first onDataChanged.
     */
    ArrayList<MYProductInfo> products;
    private String title;

    public RecommendProductListView(Context context) {
        super(context);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.productList = (RecyclerView) this.findViewById(R.id.product_list);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Auto-measure lets the RecyclerView take its height from the measured items rather than
        // needing a fixed size.
        manager.setAutoMeasureEnabled(true);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.productList.setLayoutManager(manager);

        this.adapter = new RecommendProductAdapter(this);
        this.productList.setAdapter(adapter);
    }

    @Override
    protected final void onDataChanged() {
        RecommendItem recommendItem = (RecommendItem) this.itemData;
        this.products = recommendItem.productList;
        this.title = recommendItem.title;

        // An empty or null title hides the title row.
        this.titleView.setVisibility(TextUtils.isEmpty(this.title) ? View.GONE : View.VISIBLE);
        this.titleView.setText(this.title);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected final int getContentViewResId() {
        return R.layout.product_detail_recommend_product_view;
    }
}
