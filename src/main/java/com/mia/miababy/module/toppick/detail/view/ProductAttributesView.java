/*
 * Shows a product's attributes as a stacked table. Each data change clears the table, adds one
 * AttributeRowView per attribute and then a 15dp space after the last row. A null or empty list
 * hides the block.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAttribute;
import com.mia.miababy.module.toppick.detail.blocks.AttributesItem;

import java.util.ArrayList;

public final class ProductAttributesView extends ToppickProductItemBaseView
{
    private LinearLayout attributeTable;
    private ArrayList<MYAttribute> attributes;

    public ProductAttributesView(final Context context) {
        super(context);
        this.attributeTable = (LinearLayout) this.findViewById(R.id.toppick_product_attribute_table_layout);
        // Full width and wrap-content height for use inside a RecyclerView.
        this.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected final void onDataChanged() {
        // The bound item must be an AttributesItem.
        this.attributes = ((AttributesItem)this.itemData).attributes;
        if (this.attributes != null && !this.attributes.isEmpty()) {
            this.setVisibility(View.VISIBLE);
            // Clearing first keeps rows from piling up when the same view is bound again.
            this.attributeTable.removeAllViews();
            for (int i = 0; i < this.attributes.size(); ++i) {
                final MYAttribute myAttribute = this.attributes.get(i);
                // A new row is created for each attribute on every bind; rows are not reused.
                final AttributeRowView attributeRowView = new AttributeRowView(this.getContext());
                attributeRowView.setData(myAttribute);
                this.attributeTable.addView(attributeRowView);
                // The spacer goes only after the final row, so three attributes give four
                // children: three rows and one space.
                if (this.attributes.size() - 1 == i) {
                    final Space space = new Space(this.getContext());
                    space.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(15.0f)));
                    this.attributeTable.addView(space);
                }
            }
        }
        else {
            this.setVisibility(View.GONE);
        }
    }

    @Override
    protected final int getContentViewResId() {
        return R.layout.toppick_product_attribute_item_view;
    }
}
