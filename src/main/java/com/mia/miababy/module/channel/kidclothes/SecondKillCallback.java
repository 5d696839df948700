package com.mia.miababy.module.channel.kidclothes;

import android.os.SystemClock;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.KidClothesSecondKillDTO;

final class SecondKillCallback extends ApiCallback {
    final KidClothesChannelFragment fragment;

    SecondKillCallback(KidClothesChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The latch counts down when the answer arrives, before onData runs. So
        // ChannelLoadThread's await may end before this response's data is stored.
        fragment.latch.countDown();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        KidClothesSecondKillDTO dto = (KidClothesSecondKillDTO) baseDTO;
        super.onData(dto);

        this.fragment.secondKillInfo = dto.content;
        // elapsedRealtime is monotonic, so later countdown math is not affected by wall-clock
        // changes.
        this.fragment.secondKillInfo.startTime = SystemClock.elapsedRealtime();
    }
}
