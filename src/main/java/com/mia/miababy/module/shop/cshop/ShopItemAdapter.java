/*
 * List adapter for a shop's products that holds two lists, one sorted by sales and one by date,
 * and shows whichever one the sort type names. Each row is a ShopProductHolder kept in its view's
 * tag and reused, built without the shop header, and the first row is styled apart from the rest.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShopItemInfo;

import java.util.ArrayList;

public final class ShopItemAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<MYShopItemInfo> dateItems;
    private ArrayList<MYShopItemInfo> salesItems;
    private String sortType;

    /**
     * Keeps the list references it is given rather than copies, so items added to them elsewhere
     * appear after notifyDataSetChanged.
     */
    public ShopItemAdapter(Context context, ArrayList<MYShopItemInfo> salesItems, ArrayList<MYShopItemInfo> dateItems){
        this.context = context;
        this.salesItems = salesItems;
        this.dateItems = dateItems;
    }

    public final String getSortType() {
        return sortType;
    }

    public final void setSortType(String sortType) {
        this.sortType = sortType;
    }

    @Override
    public final int getCount() {
        // A null sort type, or any value other than "sales" or "date", gives a count of zero and
        // keeps the list empty.
        int itemCount = 0;
        if ("sales".equals(sortType)) {
            if (salesItems != null) {
                itemCount = salesItems.size();
            }
        } else if ("date".equals(sortType)) {
            if (dateItems != null) {
                itemCount = dateItems.size();
            }
        }
        return itemCount;
    }

    @Override
    public final Object getItem(int i) {
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        ShopProductHolder holder;
        // A missing or untagged view gets a fresh holder, and that holder's own view replaces
        // convertView below.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ShopProductHolder(context);
            holder.getView(false).setTag(holder);
        } else {
            holder = (ShopProductHolder) convertView.getTag();
        }

        convertView = holder.getView(false);

        // Position 0 gets a white background with the spacer hidden, and every later row gets the
        // divider drawable with the spacer shown.
        if(i==0){
            holder.itemLayout.setBackgroundResource(R.color.white);
            holder.emptyView.setVisibility(View.GONE);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.line_horizontalpx20);
            holder.emptyView.setVisibility(View.VISIBLE);
        }

        MYShopItemInfo shopItemInfo = null;
        if(sortType.equals("sales")){
            shopItemInfo = salesItems.get(i);
        } else if ((sortType.equals("date"))){
            shopItemInfo = dateItems.get(i);
        }

        holder.bindData(shopItemInfo);

        return convertView;
    }

}
