/*
 * Inflates the checkout warehouse header row once in the constructor and exposes its root view
 * plus a setter that only changes the warehouse name text; adding the view to a parent is left to
 * the caller.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public final class CheckoutWarehouseItem {

    private View rootView;
    private TextView warehouseName;

    public CheckoutWarehouseItem(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.checkout_warehouse_item, null);
        warehouseName = (TextView) rootView.findViewById(R.id.warehouse_textView);
    }

    public final View getView() {
        return rootView;
    }

    public final void setWarehouseName(String name) {
        warehouseName.setText(name);
    }
}
