/*
 * ListView adapter for the plus manager screen over the activity's dataList, choosing a view for
 * each entry by its class. PlusDataInfo gets a data card and AccountCashItem a cash row. Any other
 * entry gets the function grid, which binds from activity.functions rather than from its entry.
 * Recycled views are reused as given and rebound on every call.
 */
package com.mia.miababy.module.plus.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusDataInfo;

final class PlusManagerAdapter extends BaseAdapter {

	final PlusManagerActivity activity;
	private final int typeData = 0;
	private final int typeFunctions = 1;
	private final int typeCash = 2;
	private final int typeUnused = 3;

	PlusManagerAdapter(PlusManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.activity.dataList.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the entry.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		return 3;
	}

	@Override
	public final int getItemViewType(int position) {
		MYData data = this.activity.dataList.get(position);
		// Any MYData that is neither PlusDataInfo nor AccountCashItem, such as the trailing plain
		// MYData added by PlusManagerCallback, maps to the function grid.
		return data instanceof PlusDataInfo ? typeData : data instanceof AccountCashItem ? typeCash : typeFunctions;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int type = this.getItemViewType(position);
		View view = convertView;
		// ListView passes back a convertView only of the same view type, so the casts below match
		// the type chosen here.
		if (view == null) {
			switch (type) {
				case typeData:
					view = new PlusDataModuleView(this.activity);
					break;
				case typeFunctions:
					view = new FunctionGridView(this.activity);
					break;
				case typeCash:
					view = new AccountCashView(this.activity);
					break;
			}
		}

		switch (type) {
			case typeData:
				((PlusDataModuleView)view).bind((PlusDataInfo)this.activity.dataList.get(position));
				break;
			case typeFunctions:
				((FunctionGridView)view).bindFunctions(this.activity.functions);
				break;
			case typeCash:
				((AccountCashView)view).bind(((AccountCashItem)this.activity.dataList.get(position)).cashAmount);
				break;
		}

		return view;
	}
}
