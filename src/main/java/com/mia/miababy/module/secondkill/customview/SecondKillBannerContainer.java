/*
 * Builds a horizontally scrolling banner strip and fills it with banner data. setBannerInfo
 * replaces the list that SecondKillBannerAdapter reads by index, sets padding by banner count and
 * asks the adapter to rebind.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.SecondKillBannerInfo;

import java.util.ArrayList;

public final class SecondKillBannerContainer {

    private View root;
    private RecyclerView recyclerView;
    private SecondKillBannerAdapter adapter;
    /**
     * The adapter reads this list directly for its item count and binding. It starts empty, so the
     * strip shows nothing until banners arrive.
     */
    ArrayList<MYBannerInfo> banners = new ArrayList<>();

    Context context;

    public SecondKillBannerContainer(Context context) {
        this.context = context;
        this.root = LayoutInflater.from(context).inflate(R.layout.second_kill_banner_view, null);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new SecondKillBannerAdapter(this);
        this.recyclerView.setAdapter(adapter);
    }

    public final View getView() {
        return this.root;
    }

    public final void setBannerInfo(SecondKillBannerInfo bannerInfo) {
        // A null or empty list returns early and leaves the previous banners and padding
        // unchanged.
        if (bannerInfo.seckill_banner_list == null || bannerInfo.seckill_banner_list.isEmpty()) {
            return;
        }

        // The model's list is kept by reference rather than copied into the container.
        this.banners = bannerInfo.seckill_banner_list;
        // With several banners, the 5 dp right padding pairs with the 5 dp left padding that each
        // banner view adds to itself when the count is above one.
        if(banners.size() > 1) {
            this.recyclerView.setPadding(0, DensityUtil.dpToPx(5.0F), DensityUtil.dpToPx(5.0F), DensityUtil.dpToPx(5.0F));
        } else {
            this.recyclerView.setPadding(0, 0, 0, 0);
        }
        this.adapter.notifyDataSetChanged();
    }

}
