/*
 * Flattens the checkout's store groups into one list of rows for a ListView and builds a view for
 * each row. setItems walks each CheckoutProductItem and appends its store header, then its
 * products, then, when there is more than one group, a copy of the header marked as a store
 * summary. getItemViewType tells the three row kinds apart by class and by the showItem flag.
 * getView reuses a recycled row by reading the holder kept in the view's tag. The IndexCallback
 * set through setListener is handed to every product row.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.CheckoutProductItem;
import com.mia.miababy.model.CheckoutProductStoreItem;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrderProductInfo;

import java.util.ArrayList;

public final class CheckoutProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * Rows in display order, with store headers, products and store summary rows mixed together.
     */
    private ArrayList<MYData> data = new ArrayList<>();
    private final int viewTypeHeader = 0;
    private final int viewTypeProduct = 1;
    private final int viewTypeStoreItem = 2;
    private IndexCallback listener;
    private ArrayList<CheckoutProductItem> items;
    /**
     * Covers the type values 0 to 2 that getItemViewType returns for known rows.
     */
    private int viewTypeCount = 3;


    public CheckoutProductAdapter(Context context) {
        this.context = context;
    }

    /**
     * A change notification is sent only when there were rows to remove.
     */
    public final void clearData() {
        if (this.data.size() > 0) {
            this.data.clear();
            this.notifyDataSetChanged();
        }

    }

    public final void setListener(IndexCallback listener) {
        this.listener = listener;
    }

    /**
     * Appends rows to whatever data already holds and sends no change notification itself.
     * Example: two groups, the first with a header and two products and the second with a header
     * and one product, give header, product, product, summary, header, product, summary, which is
     * seven rows. With only the first group the result is three rows and no summary.
     */
    public final void setItems(ArrayList<CheckoutProductItem> items) {
        this.items = items;
        boolean showStoreInfo = this.items != null && this.items.size() > 1;
        if (items != null) {
            for (int i = 0; i < items.size(); ++i) {
                CheckoutProductItem item = items.get(i);
                if (item.sub_content != null) {
                    this.data.add(item.sub_content);
                }

                if (item.sub_item != null) {
                    for (MYOrderProductInfo product : item.sub_item) {
                        this.data.add(product);
                    }
                }

                // With several stores, each store group that has store content ends with a summary row
                if (showStoreInfo && item.sub_content != null) {
                    // The copy is flagged showItem = 1 so getItemViewType maps it to the summary
                    // type, while the original header, with showItem 0, maps to the header type.
                    CheckoutProductStoreItem storeItem = item.sub_content.copy();
                    storeItem.showItem = 1;
                    this.data.add(storeItem);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return this.data != null ? this.data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public int getItemViewType(int position) {
        MYData data = this.data.get(position);
        return data instanceof CheckoutProductStoreItem ?
                (((CheckoutProductStoreItem) data).showItem == 0 ? viewTypeHeader : viewTypeStoreItem)
                : (data instanceof MYOrderProductInfo ? viewTypeProduct : -1);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        if (type == viewTypeHeader) {
            CheckoutWarehouseItem headerItem;
            if (view == null) {
                headerItem = new CheckoutWarehouseItem(this.context);
                view = headerItem.getView();
                view.setTag(headerItem);
            } else {
                headerItem = (CheckoutWarehouseItem) view.getTag();
            }

            headerItem.setWarehouseName(((CheckoutProductStoreItem) this.data.get(position)).title);
        } else if (type == viewTypeProduct) {
            CheckoutProductItemView productItem;
            if (view == null) {
                productItem = new CheckoutProductItemView(this.context);
                productItem.hideTopLine();
                productItem.setBottomLineMargin();
                view = productItem.getView();
                view.setTag(productItem);
            } else {
                productItem = (CheckoutProductItemView) view.getTag();
            }
            productItem.bindProduct((MYOrderProductInfo) this.data.get(position));
            productItem.setQuantityListener(listener);

        } else if (type == viewTypeStoreItem) {
            CheckoutFareItem storeItem;
            if (view == null) {
                storeItem = new CheckoutFareItem(this.context);
                view = storeItem.getView();
                view.setTag(storeItem);
            } else {
                storeItem = (CheckoutFareItem) view.getTag();
            }

            storeItem.bindStore((CheckoutProductStoreItem) this.data.get(position));
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return this.viewTypeCount;
    }
}
