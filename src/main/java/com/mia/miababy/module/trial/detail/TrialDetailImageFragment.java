/*
 * Holds the detail pictures for the first tab and shows them in a vertical RecyclerView through
 * ImageListAdapter. Pictures arrive through setImages, called from CommodityDetailCallback or
 * DetailPagerAdapter. initData and lazyLoad do nothing because this fragment makes no request of
 * its own.
 */
package com.mia.miababy.module.trial.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class TrialDetailImageFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ImageListAdapter adapter;
    /**
     * Shared with ImageListAdapter, which reads it directly; an empty list means placeholders are
     * shown.
     */
    List<MYImage> images = new ArrayList<>();

    public static TrialDetailImageFragment newInstance(){
        TrialDetailImageFragment fragment = new TrialDetailImageFragment();
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.trial_detail_product_details;
    }

    @Override
    public final void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.trial_image_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ImageListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    public final void setImages(List<MYImage> pics){
        // A null or empty list is ignored, so pictures already shown are kept rather than wiped.
        if(pics != null && !pics.isEmpty()) {
            this.images.clear();
            this.images.addAll(pics);
        }
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void lazyLoad() {

    }
}
