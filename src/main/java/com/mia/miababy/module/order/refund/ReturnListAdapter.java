/*
 * Adapter that flattens return orders into list rows. Each order gives a header row, one row per
 * product and a bottom separator row. locatePosition walks the orders, counting rows until it
 * reaches the requested position, and returns the order index, row type and product index in a
 * RowPosition. A single ReturnItemHolder type renders all three kinds, bound with the order, row
 * data and tab.
 */
package com.mia.miababy.module.order.refund;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.module.order.refund.ProductReturnListFragment.ReturnTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReturnListAdapter extends BaseAdapter {

    /**
     * Handed to each holder when it is created, so a later change reaches only views built after
     * it.
     */
    public ReturnStatusCallback listener;
    private ReturnTab returnTab;
    private List<MYOrderStatusInfo> orderList = new ArrayList<MYOrderStatusInfo>();
    private Activity activity;

    public ReturnListAdapter(Activity activity, ReturnTab returnTab, ReturnStatusCallback listener) {
        this.activity = activity;
        this.returnTab = returnTab;
        this.listener = listener;
    }
    
    public final void clear() {
    	this.orderList.clear();
    }
    
    /**
     * @功能描述 设置退货单状态信息(已取消)，同时需要修改相对应的商品状态
     */
    public final void markCancelled(MYOrderStatusInfo data) {
    	int size = this.orderList.size();
    	for (int i = 0; i < size; i++) {
    		MYOrderStatusInfo info = this.orderList.get(i);
    		// The passed object is marked cancelled and replaces the stored entry. The product
    		// status names are then updated on the stored entry's item_infos.
    		if (data.return_id.equals(info.return_id)) {
    			data.status = 0;
    			data.status_name = "\u5df2\u53d6\u6d88";
    			data.can_cancel = 0;
    			this.orderList.set(i, data);
    			if (null != info.item_infos && info.item_infos.size() > 0) {
    				int itemSize = info.item_infos.size();
    				for (int j = 0; j < itemSize; j++) {
						MYOrderProductInfo item = info.item_infos.get(j);
						item.status_name = "\u5df2\u53d6\u6d88";
					}
    			}
    		}
    	}
    	this.notifyDataSetChanged();
    }

    public final void addOrders(List<MYOrderStatusInfo> orders) {
        // A null list is ignored. Each order's products are sorted in place before appending, so
        // every order needs non-null item_infos.
        if (orders == null) return;
            int size = orders.size();
            for (int i = 0; i < size; i++){
                Collections.sort(orders.get(i).item_infos, new MYOrderProductInfo.ProductListComparator());
            }
            this.orderList.addAll(orders);
            this.notifyDataSetChanged();
    }

    public final List<MYOrderStatusInfo> getOrders() {
        return this.orderList;
    }

    @Override
    public final int getCount() {
        // Each order counts 1 header, its products and 1 separator. For example, orders with 2 and
        // 3 products give 4 + 5 = 9 rows.
        int count = 0;
        int size = this.orderList.size();
        for (int index = 0; index < size; index++){
            count++;
            int childSize = this.orderList.get(index).item_infos.size();
            for (int childIndex = 0; childIndex < childSize; childIndex++){
                count++;
            }
            count++;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        // Any row of an order returns that whole order. The position must be below getCount,
        // because locatePosition returns null beyond it.
        RowPosition rowPosition = this.locatePosition(position);
        return this.orderList.get(rowPosition.groupIndex);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public final View getView(int position, View convertView, ViewGroup parent) {
        ReturnItemHolder holder = null;

        if (convertView == null) {
            holder = new ReturnItemHolder(this.activity);
            holder.setCallback(this.listener);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ReturnItemHolder) convertView.getTag();
        }

        RowPosition rowPosition = this.locatePosition(position);
        // childIndex is only meaningful for ITEM rows. For header and separator rows it stays 0.
        holder.bind(this.orderList.get(rowPosition.groupIndex), rowPosition.type, rowPosition.childIndex, this.returnTab);
        holder.setFirstVisibility(position);


        return convertView;
    }

    /**
     * Matches position + 1 against a running row count. With orders of 2 and 1 products, positions
     * 0 to 3 are order 0's header, items 0 and 1, and separator, and position 4 is order 1's
     * header.
     */
    private RowPosition locatePosition(int position) {
        RowPosition rowPosition = new RowPosition(this);
        int count = 0;
        int size = this.orderList.size();
        for (int groupIndex = 0; groupIndex < size; groupIndex++){
            count++;
            if (position + 1 == count) {
                rowPosition.groupIndex = groupIndex;
                rowPosition.type = RowPosition.HEADER;
                return rowPosition;
            }
            int childSize = this.orderList.get(groupIndex).item_infos.size();
            for (int childIndex = 0; childIndex < childSize; childIndex++){
                count++;
                if (position + 1 == count) {
                    rowPosition.groupIndex = groupIndex;
                    rowPosition.type = RowPosition.ITEM;
                    rowPosition.childIndex = childIndex;
                    return rowPosition;
                }
            }
            count++;
            if (position + 1 == count) {
                rowPosition.groupIndex = groupIndex;
                rowPosition.type = RowPosition.BOTTOM_SEPARATOR;
                return rowPosition;
            }
        }
        // Reached only when the position is at or past getCount.
        return null;
    }
}
