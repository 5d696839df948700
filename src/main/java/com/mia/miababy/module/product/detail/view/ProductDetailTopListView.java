/*
 * Shows ranking entries in a horizontal RecyclerView. onDataChanged copies the RankItem's list
 * into items, which TopListAdapter reads directly, then tells the adapter to refresh.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.module.product.detail.data.RankItem;

import java.util.ArrayList;

public final class ProductDetailTopListView extends ProductItemBaseView {

	private RecyclerView recyclerView;

	private TopListAdapter adapter;

	ArrayList<MYProductTopListInfo> items;
	
	RankItem data;

	public ProductDetailTopListView(Context context) {
		super(context);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		// recyclerView is non-null here only because getContentView ran during super(context).
		recyclerView.setLayoutManager(layoutManager);
		adapter = new TopListAdapter(this);
		recyclerView.setAdapter(adapter);
	}
	
	@Override
	protected final void onDataChanged() {
		// itemData is cast without a check, so it must be a non-null RankItem.
		data = (RankItem)itemData;
		items = data.rankList;
		adapter.notifyDataSetChanged();
	}

	@Override
	protected final View getContentView() {
		recyclerView = new RecyclerView(getContext());
		return recyclerView;
	}
}
