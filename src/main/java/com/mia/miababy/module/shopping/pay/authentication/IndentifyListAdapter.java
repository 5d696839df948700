/*
 * Backs the verification list with three row kinds kept in one list of MYData: a header, one row
 * per order needing verification, or a single empty row. showPersonInfos and showEmpty replace the
 * list and notify. getItemViewType maps each entry's class to 0, 1 or 2, and createItemView and
 * bindItemView switch on that number.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.OrderIndentifyInfo;
import com.mia.miababy.model.WechatPayIllegalPersonInfo;
import com.mia.miababy.module.order.list.OrderListBaseAdapter;

import java.util.ArrayList;

public final class IndentifyListAdapter extends OrderListBaseAdapter {

	private Context context;
	/**
	 * Holds the header marker at index 0 followed by the orders, or only one EmptyItem.
	 */
	private ArrayList<MYData> items = new ArrayList<MYData>();
	private ReloadListener listener;
	
	public IndentifyListAdapter(Context context) {
	    this.context = context;
	}
	
	@Override
	public View createItemView(int position) {
	    View view = null;
	    switch (this.getItemViewType(position)) {
        case 0:
            view = new IndentifyHeaderView(this.context).getView();
            break;
        case 1:{
            IndentifyItemHolder holder = new IndentifyItemHolder(this.context);
            view = holder.getView();
            // The holder is kept as the view's tag so bindItemView can recover it from the view.
            view.setTag(holder);
            break;
        }
        case 2:
            view = new EmptyOrderView(this.context).getView();
            break;
        default:
            break;
        }
	    return view;
	}

	@Override
	public void bindItemView(int position, View view) {
	    switch (this.getItemViewType(position)) {
        case 1:{
            IndentifyItemHolder holder = (IndentifyItemHolder)view.getTag();
            // The cast holds because type 1 is given only to WechatPayIllegalPersonInfo entries.
            holder.bind((WechatPayIllegalPersonInfo)this.items.get(position));
            holder.setListener(listener);
            // Position 1 is the first order directly under the header, so its divider is hidden;
            // every later order row shows it.
            if (position == 1) {
                holder.setDividerVisibility(View.GONE);
            } else {
                holder.setDividerVisibility(View.VISIBLE);
            }
            break;
        }
        default:
            break;
	    }
	}

	public final void setListener(ReloadListener listener) {
	    this.listener = listener;
	}

	public final void showPersonInfos(ArrayList<WechatPayIllegalPersonInfo> infos) {
	    if (this.items.size() > 0) {
	        this.items.clear();
	    }
	    // The header marker goes first, so orders start at position 1.
	    this.items.add(new OrderIndentifyInfo());
	    this.items.addAll(infos);
	    this.notifyDataSetChanged();
	}
	
	public final void showEmpty() {
	    if (this.items.size() > 0) {
	        this.items.clear();
	    }
	    this.items.add(new EmptyItem(this));
	    this.notifyDataSetChanged();
	}

    @Override
    public int getItemViewType(int position) {
        MYData info = this.items.get(position);
        // Any class other than the three listed falls through to type 0, the header.
        int type = 0;
        if (info instanceof OrderIndentifyInfo) {
            type = 0;
        } else if (info instanceof WechatPayIllegalPersonInfo) {
            type = 1;
        } else if (info instanceof EmptyItem) {
            type = 2;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound from items directly, so getItem is not needed for them.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
