/*
 * List adapter that draws each MYLadderGiftInfo as a PromotionLadderGiftItemView. The caller sets
 * the list through setGifts and then notifies the list view, as CouponDialog.setAdapter does.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYLadderGiftInfo;
import com.mia.miababy.module.product.detail.view.PromotionLadderGiftItemView;

import java.util.ArrayList;

public final class LadderGiftAdapter extends BaseAdapter {
	private ArrayList<MYLadderGiftInfo> gifts;
	private Context context;

	public LadderGiftAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Stores the caller's list reference without copying it, so later edits to that list show
	 * after notifyDataSetChanged.
	 */
	public final void setGifts(ArrayList<MYLadderGiftInfo> products) {
		this.gifts = products;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty.
		return gifts == null ? 0 : gifts.size();
	}

	@Override
	public final Object getItem(int position) {
		// Rows are bound by position straight from the list, so getItem and getItemId carry no
		// data.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
        if (view == null) {
            // A recycled convertView is cast to PromotionLadderGiftItemView because this adapter
            // creates only that type.
            view = new PromotionLadderGiftItemView(context);
        }
		((PromotionLadderGiftItemView)view).setData(this.gifts.get(position));
		return view;
	}
}
