/*
 * List adapter for the products of an order that may be picked for a refund. It keeps the sorted
 * product list and a set of selected products. Item views report changes back through
 * ProductUpdateListener, and selection changes are forwarded to the RefundProductSelectListener.
 * Picking a product through onProductUpdatedWithFlag clears any earlier selection first. getView
 * marks a row as selected by matching its item_id against the set.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYOrderProductInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public final class RefundProductAdapter extends BaseAdapter implements ProductUpdateListener {
    private RefundProductSelectListener listener;
    private Context context;
    private ArrayList<MYOrderProductInfo> items = new ArrayList<MYOrderProductInfo>();
    /**
     * Read by callers through getSelected, which returns this live set rather than a copy.
     */
    private HashSet<MYOrderProductInfo> selected = new HashSet<MYOrderProductInfo>();

    public RefundProductAdapter(Context context, RefundProductSelectListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public final HashSet<MYOrderProductInfo> getSelected() {
        return this.selected;
    }

    @Override
    public final void onProductUpdated(MYOrderProductInfo orderProductInfo) {
        // Only selected products are updated. Removing and re-adding stores the passed object in
        // the set, then the loop copies refundChooseCount onto the list entry with the same
        // order_item_id.
        if (this.selected.contains(orderProductInfo)) {
            this.selected.remove(orderProductInfo);
            this.selected.add(orderProductInfo);
            for (MYOrderProductInfo item : items) {
                if (item.order_item_id.equals(orderProductInfo.order_item_id)) {
                    item.refundChooseCount = orderProductInfo.refundChooseCount;
                }
            }
        }
    }

    @Override
    public final void onProductUpdatedWithFlag(MYOrderProductInfo item, boolean flag) {
        // Clearing first leaves only the product just toggled. With flag false the set ends up
        // empty.
        if (!selected.isEmpty()) {
            selected.clear();
        }
        // The listener runs before the item is added, so getSelected read inside the callback is
        // still empty.
        this.listener.onSelectionChanged(item, flag);

        if (flag) {
            selected.add(item);
        }
        this.notifyDataSetChanged();
    }

    public final void setItems(ArrayList<MYOrderProductInfo> items) {
        // Sorts the caller's list in place and then keeps that same list, not a copy.
        Collections.sort(items, new MYOrderProductInfo.ProductListComparator());
        this.items = items;
        // A lone returnable product is preselected and reported as selected. With two or more
        // products nothing is preselected.
        if (this.items.size() == 1) {
            MYOrderProductInfo sample = this.items.get(0);
            if (sample.isCanReturn()) {
                this.selected.add(sample);
                this.listener.onSelectionChanged(sample, true);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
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
    public final View getView(int position, View convertView, ViewGroup parent) {
        RefundItemView itemView = null;
        MYOrderProductInfo info = this.items.get(position);

        if (null == convertView) {
            itemView = new RefundItemView(this.context, this);
            convertView = itemView.getView();
            convertView.setTag(itemView);
        } else {
            itemView = (RefundItemView) convertView.getTag();
        }

        String itemId = info.item_id;
        boolean isSelected = false;
        // Selection is matched by item_id, so rows that share an item_id show the same selected
        // state.
        for (MYOrderProductInfo order:selected) {
            if (order.item_id.equals(itemId)) {
                isSelected = true;
                break;
            }
        }
        itemView.bind(isSelected, info);

        // Only the final row gets the last-row layout. The padding flag is on for every row once
        // there are at least 2 products; for example, with 3 items position 2 is last and all rows
        // are padded.
        itemView.setLastLayout(position == this.items.size() - 1);
        itemView.setLastPadding(this.items.size() > 1);

        return convertView;
    }
}
