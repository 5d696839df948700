/*
 * Applies loaded channel data to the fragment on the handler's thread, ending the pull-to-refresh
 * before the outlet and recommendation loads start.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Runs once the channel data is ready and refreshes the fragment's views. It then loads the
 * outlets and recommendation page 1.
 */
final class KidClothesChannelHandler extends Handler {
    final KidClothesChannelFragment fragment;

    KidClothesChannelHandler(KidClothesChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        this.fragment.recyclerView.refreshComplete();
        this.fragment.loadingView.showContent();
        // The kid info view reads the fragment's defaultInfo, ageInfos and sexInfos, so these must
        // be filled before the message is sent.
        this.fragment.kidInfoView.setInfoAndOptions(this.fragment.defaultInfo, this.fragment.ageInfos, this.fragment.sexInfos);
        this.fragment.kidInfoView.setVisibility(View.VISIBLE);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.loadOutlets();
        this.fragment.loadRecommend(1);
        // When isShowCart is false the cart shortcut becomes INVISIBLE rather than GONE, so it
        // keeps its layout space.
        this.fragment.goCartView.setVisibility(!this.fragment.isShowCart ? View.INVISIBLE : View.VISIBLE);
    }
}
