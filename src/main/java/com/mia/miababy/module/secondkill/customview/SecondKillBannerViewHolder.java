/*
 * RecyclerView holder around a SecondKillBannerView. It keeps a reference to the adapter that
 * created it but does no binding.
 */
package com.mia.miababy.module.secondkill.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SecondKillBannerViewHolder extends RecyclerView.ViewHolder {

    final SecondKillBannerAdapter owner;

    SecondKillBannerViewHolder(SecondKillBannerAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
    }
}
