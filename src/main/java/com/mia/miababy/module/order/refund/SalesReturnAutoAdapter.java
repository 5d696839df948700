/*
 * Flattens a list of orders into list rows and binds each row through a recycled
 * AutoRefundItemHolder. getCount and findPosition walk the same layout, so they must stay in step;
 * getView maps the row to an order, section and product and passes them to bind. addOrders sorts
 * each order's products before appending and then refreshes the list, so product indexes refer to
 * the sorted order.
 */
package com.mia.miababy.module.order.refund;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.MYOrderProductInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SalesReturnAutoAdapter extends BaseAdapter{
	
    /**
     * The list getOrders returns, not a copy; AutoListRequestCallback checks it for emptiness.
     */
    private List<MYOrder> orders;
    private Activity activity;
    private ReturnRequestCallback callback;

    public SalesReturnAutoAdapter(Activity activity, ReturnRequestCallback callback) {
        this.orders = new ArrayList<MYOrder>();
        this.activity = activity;
        this.callback = callback;
    }

    // Each order takes one header row, one row per product and one footer row
    private ItemPosition findPosition(int position) {
        // Example with two orders of 2 and 1 products: rows 0 to 3 are header, product 0, product
        // 1 and footer of order 0, and rows 4 to 6 are header, product 0 and footer of order 1;
        // position 5 gives orderIndex 1, sectionType 1, productIndex 0. A position past the last
        // row gives null.
        ItemPosition result = new ItemPosition(this);
        int size = this.orders.size();
        int rowNo = 0;
        for (int i = 0; i < size; i++) {
            rowNo++;
            if (position + 1 == rowNo) {
                result.orderIndex = i;
                result.sectionType = 0;
                return result;
            }
            int productsize = this.orders.get(i).itemInfos.size();
            for (int j = 0; j < productsize; j++) {
                rowNo++;
                if (position + 1 == rowNo) {
                    result.orderIndex = i;
                    result.sectionType = 1;
                    result.productIndex = j;
                    return result;
                }
            }
            rowNo++;
            if (position + 1 == rowNo) {
                result.orderIndex = i;
                result.sectionType = 2;
                return result;
            }
        }
        return null;
    }

    /**
     * Sends no change notification; addOrders notifies after appending.
     */
    public final void clear() {
        this.orders.clear();
    }
    
    public final void addOrders(List<MYOrder> orders) {
        if (orders != null) {
            int size = orders.size();
            for (int i = 0; i < size; i++) {
                // Sorts each order's product list in place, so the caller's lists are reordered
                // too.
                Collections.sort(orders.get(i).itemInfos, new MYOrderProductInfo.ProductListComparator());
            }
            this.orders.addAll(orders);
            notifyDataSetChanged();
        }
    }
    
    public final List<MYOrder> getOrders(){
    	return this.orders;
    }
    
	@Override
	public final int getCount() {
		// Two rows per order plus one per product; for orders of 2 and 1 products the count is 7.
		int rowNo = 0;
        int size = this.orders.size();
        for (int i = 0; i < size; i++) {
            rowNo++;
            int productsize = this.orders.get(i).itemInfos.size();
            for (int j = 0; j < productsize; j++) {
                rowNo++;
            }
            rowNo++;
        }
        return rowNo;
	}

	@Override
	public final Object getItem(int position) {
		int orderIndex = findPosition(position).orderIndex;
		return this.orders.get(orderIndex);	
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public final View getView(int position, View convertView, ViewGroup parent) {
		AutoRefundItemHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new AutoRefundItemHolder(this.activity);
			view = holder.itemView;
			view.setTag(holder);
        } else {
        	view = convertView;
        	holder = (AutoRefundItemHolder) convertView.getTag();
        }
		holder.setCallback(this.callback);
		ItemPosition itemPoi = findPosition(position);
		holder.bind(orders.get(itemPoi.orderIndex), itemPoi.sectionType , itemPoi.productIndex);
        holder.setFirstVisibility(position);
        return view;
	}
 
}
