/*
 * Hosts a horizontally scrolling RecyclerView of category items on a white background.
 * KidClothesClassificationAdapter is built with this view. setData replaces the contents of the
 * package-visible list in place and then notifies the adapter, so the list object keeps its
 * identity across updates.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.KidClothesClassification;

import java.util.ArrayList;

/**
 * Description: 童装分类横向列表
 *
 */
public final class KidClothesClassificationView extends LinearLayout{

	/**
	 * Package-private and never reassigned, so any code in this package holding a reference to it
	 * sees each update.
	 */
	ArrayList<KidClothesClassification> classifications = new ArrayList<KidClothesClassification>();
	private RecyclerView recyclerView;
    private KidClothesClassificationAdapter adapter;

	public KidClothesClassificationView(Context context) {
		super(context);
		this.setBackgroundColor(Color.WHITE);
		this.setOrientation(VERTICAL);
		this.inflate(this.getContext(), R.layout.kid_clothes_classification_view, this);
		this.recyclerView = (RecyclerView) this.findViewById(R.id.list);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new KidClothesClassificationAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
	}

	public final void setData(ArrayList<KidClothesClassification> classifications) {
		// Clearing and refilling keeps the same ArrayList instead of replacing it. Passing null
		// would throw in addAll after the old items were already cleared.
		this.classifications.clear();
        this.classifications.addAll(classifications);
		this.adapter.notifyDataSetChanged();
	}
}
