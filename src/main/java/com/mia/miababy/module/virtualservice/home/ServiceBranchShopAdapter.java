/*
 * List adapter for branch shops, backed by an in-memory list. Pages are appended with addBranches
 * and dropped with clear. Each row is drawn by a BranchShopItemHolder kept in the row view's tag,
 * so recycled rows reuse their looked-up views.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYServiceProductBranchInfo;

import java.util.ArrayList;

public final class ServiceBranchShopAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MYServiceProductBranchInfo> branches = new ArrayList<MYServiceProductBranchInfo>(8);

	public ServiceBranchShopAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Does not call notifyDataSetChanged itself.
	 */
	public void clear() {
		branches.clear();
	}

	public void addBranches(ArrayList<MYServiceProductBranchInfo> branches) {
		// Null or empty pages are ignored and trigger no refresh.
		if (branches != null && branches.size() > 0) {
			this.branches.addAll(branches);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return branches.size();
	}

	@Override
	public Object getItem(int position) {
		return branches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BranchShopItemHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new BranchShopItemHolder(context);
			convertView = viewHolder.getItemView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BranchShopItemHolder) convertView.getTag();
		}

		viewHolder.bind(((MYServiceProductBranchInfo) getItem(position)));
		return convertView;
	}
}
