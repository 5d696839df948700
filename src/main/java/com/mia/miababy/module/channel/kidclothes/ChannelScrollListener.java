package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;

final class ChannelScrollListener extends RecyclerView.OnScrollListener {
    final KidClothesChannelFragment fragment;

    ChannelScrollListener(KidClothesChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The header, shown only with the cart, fades with dy. The float buttons are refreshed on
        // every scroll.
        if (fragment.isShowCart) {
            fragment.updateHeaderAlpha(dy);
        }
        fragment.updateFloatButtons();
    }
}
