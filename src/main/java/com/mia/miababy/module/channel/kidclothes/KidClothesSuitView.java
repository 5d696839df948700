/*
 * Shows a horizontal strip of suit images that ends with a "more" cell. SuitAdapter reads this
 * view's spus list and inflater, and builds cells that use this view as their click listener. A
 * click on the more cell opens the full suit list. A click on an item logs a product click with
 * the tracking fields and opens that suit's detail page, using the position stored in the cell's
 * tag.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.KidClothesSpu;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

/**
 * 搭配view
 */
public final class KidClothesSuitView extends LinearLayout implements View.OnClickListener {

    /**
     * Owned by this view and read directly by SuitAdapter; setSpus copies entries into it.
     */
    ArrayList<KidClothesSpu> spus = new ArrayList<>();
    private RecyclerView recyclerView;
    private SuitAdapter adapter;
    /**
     * Kept so SuitAdapter can inflate the more cell.
     */
    LayoutInflater inflater;
    /**
     * The four tracking fields stay null until setTrackingParams is called and only feed the
     * product click event.
     */
    private String trackingName;
    private String trackingSource;
    private String trackingModule;
    private String trackingExtra;


    public KidClothesSuitView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(getContext());
        inflate(this.getContext(), R.layout.kid_clothes_suit_view, this);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SuitItemDecoration(this));
        adapter = new SuitAdapter(this);
        recyclerView.setAdapter(adapter);
        // SuitAdapter also gives its more cell the id R.id.more, so both clicks reach the same
        // case in onClick.
        findViewById(R.id.more).setOnClickListener(this);
    }

    public final void setTrackingParams(String trackingName, String trackingSource, String trackingModule, String trackingExtra) {
        this.trackingName = trackingName;
        this.trackingSource = trackingSource;
        this.trackingModule = trackingModule;
        this.trackingExtra = trackingExtra;
    }

    /**
     * The caller's list is copied, so later changes to it do not reach the adapter until setSpus
     * is called again.
     */
    public final void setSpus(ArrayList<KidClothesSpu> spus) {
        this.spus.clear();
        this.spus.addAll(spus);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                EventTracker.onEventKidClothesChannelSuitRecommendClick();
                ActivityNavigator.openKidClothesSpuList(getContext());
                break;
            default:
                // Item cells carry their adapter position as an Integer tag set in
                // SuitAdapter.onBindViewHolder; any other view reaching here without one would
                // fail the cast.
                int pos = (Integer)v.getTag();
                KidClothesSpu spu = spus.get(pos);
                EventTracker.onEventProductClick(new ProductClickParam(2169, pos, spu.children_spu_id, this.trackingName, this.trackingSource, this.trackingModule, spu.model_id,this.trackingExtra,null));
                ActivityNavigator.openKidClothesSuitDetail(getContext(), spu.children_spu_id);
                break;
        }
    }
}
