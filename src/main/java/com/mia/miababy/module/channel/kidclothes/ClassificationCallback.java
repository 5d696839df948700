/*
 * Takes the classification answer. It stores the whole DTO, replaces the fragment's
 * classifications and spus lists, and counts down the shared latch. During the initial batch it
 * leaves the adapter refresh to ChannelLoadThread.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.KidClothesChannelClassificationSpuDTO;

final class ClassificationCallback extends ApiCallback {
    final KidClothesChannelFragment fragment;
    /**
     * ChannelLoadThread passes true; with false, this callback resets initialLoaded and refreshes
     * the adapter itself.
     */
    final boolean keepLoading;

    ClassificationCallback(KidClothesChannelFragment fragment, boolean keepLoading) {
        this.fragment = fragment;
        this.keepLoading = keepLoading;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The latch must exist even when keepLoading is false, or this line fails.
        fragment.latch.countDown();
        if (!keepLoading) {
            fragment.initialLoaded = false;
        }
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        KidClothesChannelClassificationSpuDTO dto = (KidClothesChannelClassificationSpuDTO) baseDTO;
        super.onData(dto);

        fragment.classificationSpu = dto;

        // Both lists are cleared before refilling, so a null list in the answer leaves them empty.
        fragment.classifications.clear();
        if (dto.content.classifications != null) {
            fragment.classifications.addAll(dto.content.classifications);
        }

        fragment.spus.clear();
        if (dto.content.children_spu_list != null) {
            fragment.spus.addAll(dto.content.children_spu_list);
        }

        if (!keepLoading) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
