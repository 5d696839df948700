package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of type 19: the BannerView of the subject's advertisements. Keeps the DetailAdapter that
 * made it next to the view.
 */
final class AdBannerHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    AdBannerHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
