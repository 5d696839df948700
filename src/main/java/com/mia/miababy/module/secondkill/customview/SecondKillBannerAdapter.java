/*
 * Binds the banner container's list into a horizontal RecyclerView. It creates a new
 * SecondKillBannerView in code for each holder rather than inflating one.
 */
package com.mia.miababy.module.secondkill.customview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class SecondKillBannerAdapter extends RecyclerView.Adapter<SecondKillBannerViewHolder> {

    final SecondKillBannerContainer owner;

    SecondKillBannerAdapter(SecondKillBannerContainer container) {
        this.owner = container;
    }

    @Override
    public final int getItemCount() {
        return this.owner.banners.size();
    }

    /**
     * Each view also gets the total banner count, because the banner view sizes itself by how many
     * banners share the screen width.
     */
    @Override
    public final void onBindViewHolder(SecondKillBannerViewHolder holder, int position) {
        ((SecondKillBannerView) holder.itemView).bindData(this.owner.banners.get(position), this.owner.banners.size());
    }

    @Override
    public final SecondKillBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SecondKillBannerView bannerView = new SecondKillBannerView(this.owner.context);
        return new SecondKillBannerViewHolder(this, bannerView);
    }
}
