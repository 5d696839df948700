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
        // The go-top offset follows dy only while the cart is shown. The go-top state is refreshed
        // on every scroll.
        if (fragment.isShowCart) {
            fragment.updateGoTop(dy);
        }
        fragment.updateGoTopState();
    }
}
