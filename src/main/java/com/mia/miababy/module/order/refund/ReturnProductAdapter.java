/*
 * Adapter listing a return's products as RefundProductItem rows. Each row is built once, stored as
 * its root view's tag and reused for later positions. Every bind hides the bottom line and amount
 * and calls setRturnProductPrice(false).
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYOrderProductInfo;

import java.util.ArrayList;
import java.util.List;

public final class ReturnProductAdapter extends BaseAdapter {
    private List<MYOrderProductInfo> products = new ArrayList<MYOrderProductInfo>();
    private Activity activity;

    public ReturnProductAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does not call notifyDataSetChanged. In ReturnProgressActivity, setProducts follows and does
     * the notify.
     */
    public final void clearProducts() {
        this.products.clear();
    }

    public final void setProducts(List<MYOrderProductInfo> products) {
        // A null list is ignored and the current one kept. A non-null list is held by reference,
        // so later changes to it appear on the next notify.
        if (products != null) {
            this.products = products;
            this.notifyDataSetChanged();
        }
    }

    public final List<MYOrderProductInfo> getProducts() {
        return this.products;
    }

    public final int getCount() {
        return this.products.size();
    }

    public final Object getItem(int i) {
        return this.products.get(i);
    }

    public final long getItemId(int i) {
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        RefundProductItem item;
        View view;
        if (convertView == null) {
            item = new RefundProductItem(this.activity);
            view = item.getRootView();
            view.setTag(item);
        } else {
            item = (RefundProductItem) convertView.getTag();
            view = convertView;
        }
        item.setProduct(this.products.get(position));
        item.hideBottomLine();
        item.setRturnProductPrice(false);
        item.hideAmount();
        return view;
    }
}
