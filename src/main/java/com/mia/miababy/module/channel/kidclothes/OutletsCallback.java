/*
 * Replaces the fragment's outlets list with the answer and refreshes the adapter.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.KidClothesOutletsDTO;

final class OutletsCallback extends ApiCallback {
    final KidClothesChannelFragment fragment;

    OutletsCallback(KidClothesChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears outletsLoading as soon as the answer arrives.
        fragment.outletsLoading = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        KidClothesOutletsDTO dto = (KidClothesOutletsDTO) baseDTO;
        super.onData(dto);

        // A null list leaves outlets empty. Its size shifts where ChannelItemDecoration places the
        // recommend grid.
        fragment.outlets.clear();
        if (dto.content.oulets_info_list != null) {
            fragment.outlets.addAll(dto.content.oulets_info_list);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
