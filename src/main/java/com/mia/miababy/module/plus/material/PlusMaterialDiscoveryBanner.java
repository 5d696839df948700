/*
 * Banner strip for the discovery page: a horizontal RecyclerView with its own item decoration and
 * adapter. loadBanners asks AppApi for discovery-type banners and passes the result to
 * BannerDataCallback. The loading flag keeps a second request from starting while one is marked in
 * progress. Nothing here clears that flag, and it is package-visible along with adapter and
 * content for code outside this class.
 */
package com.mia.miababy.module.plus.material;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.miababy.api.AppApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerData;

public class PlusMaterialDiscoveryBanner extends FrameLayout {

    private RecyclerView bannerList;
    LinearLayout content;

    BannerAdapter adapter;

    boolean loading;

    public PlusMaterialDiscoveryBanner(Context context) {
        this(context, null);
    }

    public PlusMaterialDiscoveryBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusMaterialDiscoveryBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(this.getContext(), R.layout.plus_material_discovery_banner, this);

        this.bannerList = (RecyclerView) this.findViewById(R.id.bannerList);
        this.content = (LinearLayout) this.findViewById(R.id.content);

        // The decoration and the horizontal LinearLayoutManager are set on the RecyclerView before
        // the adapter is attached.
        this.bannerList.addItemDecoration(new BannerItemDecoration(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.bannerList.setLayoutManager(linearLayoutManager);
        this.adapter = new BannerAdapter(this);
        this.bannerList.setAdapter(this.adapter);
    }

    public final void loadBanners() {
        if (!this.loading) {
            this.loading = true;
            AppApi.getBanners(MYBannerData.BannerType.discovery, new BannerDataCallback(this));
        }
    }
}
