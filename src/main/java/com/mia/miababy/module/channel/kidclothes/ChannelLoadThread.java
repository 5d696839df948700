/*
 * Runs the first channel load on a worker thread. It starts the banner, second-kill and
 * classification requests, blocks until all three have answered, then posts to the main thread.
 * There it rebuilds the fragment's section list from whatever data arrived and hands message 0 to
 * the fragment's handler. The section order is banner, classification, second kill, then spus.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.model.MYBannerInfo;

import java.util.concurrent.CountDownLatch;

final class ChannelLoadThread extends Thread {
    final KidClothesChannelFragment fragment;

    ChannelLoadThread(KidClothesChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A fresh latch of three, one per load started below, is made on each run before any
        // request starts, because each callback counts it down in onStart.
        fragment.latch = new CountDownLatch(3);

        fragment.loadBanner();

        // Falls back to age type 0 when there is no default info or it has no age.
        int ageType = 0;
        if (fragment.defaultInfo != null && fragment.defaultInfo.age != null) {
            ageType = fragment.defaultInfo.age.type;
        }
        fragment.loadSecondKill();

        // Passing true makes ClassificationCallback skip its own adapter refresh, which the
        // handler message below covers.
        fragment.loadClassification(ageType, true);

        try {
            // This blocks only this worker thread. If it is interrupted, the stack trace is
            // printed and the rebuild still runs with whatever data has arrived.
            fragment.latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The lists are built on the main thread, where the adapter reads them and where the last
        // answer's onData runs just after its onStart counted the latch down.
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.initialLoaded = false;

                // Clearing both lists first matters because ChannelItemDecoration subtracts their
                // sizes to find grid columns.
                fragment.sections.clear();
                fragment.outlets.clear();
                if (fragment.banners != null && !fragment.banners.isEmpty()) {
                    fragment.sections.add(new ChannelSection(fragment, 0));
                    // imageUrls is rebuilt in banner order, one URL per banner.
                    fragment.imageUrls.clear();
                    for (MYBannerInfo banner : fragment.banners) {
                        fragment.imageUrls.add(banner.pic.getUrl());
                    }
                }
                if (fragment.classifications != null && !fragment.classifications.isEmpty()) {
                    fragment.sections.add(new ChannelSection(fragment, 1));
                }
                if (fragment.secondKillInfo != null && fragment.secondKillInfo.mProductList != null) {
                    fragment.sections.add(new ChannelSection(fragment, 3));
                }
                if (fragment.spus != null && !fragment.spus.isEmpty()) {
                    fragment.sections.add(new ChannelSection(fragment, 2));
                }

                // The results reach the fragment's handler as message 0, in the same turn.
                fragment.handler.dispatchMessage(fragment.handler.obtainMessage(0));
            }
        });
    }
}
