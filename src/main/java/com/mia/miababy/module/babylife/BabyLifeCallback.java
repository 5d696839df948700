/*
 * Applies timeline responses to BabyLifeActivity. Any error, alert or empty result while no items
 * are shown replaces the list with an error or empty state. These cases also force the title bar
 * into its scrolled look, since there is nothing to scroll. A good page adds a header item on page
 * 1, appends the cycles, sets noMoreData and advances page. onStart clears the loading flag, which
 * lets the next request go out.
 */
package com.mia.miababy.module.babylife;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BabyLifeDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;

final class BabyLifeCallback extends ApiCallback<BabyLifeDto> {
    final BabyLifeActivity activity;

    BabyLifeCallback(BabyLifeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // The error screen appears only when nothing is shown yet. With items present, the base
        // class handles the error.
        if(this.activity.adapter.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
            this.activity.header.setBackgroundResource(R.drawable.baby_status_bar_bg);
            this.activity.titleView.setVisibility(View.VISIBLE);
            return;
        }

        super.onError(error);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        super.onSuccess(dto);
        BabyLifeDto babyLifeDto = (BabyLifeDto) dto;
        // An empty first result shows the empty text and returns early. page stays 1, so a later
        // load asks for the first page again.
        if(this.activity.adapter.isEmpty() && (babyLifeDto.content.myBabyCycle == null || babyLifeDto.content.myBabyCycle.isEmpty())) {
            this.activity.pageLoadingView.setEmptyText(R.string.babyLifeEmpty);
            this.activity.pageLoadingView.showEmpty();
            this.activity.header.setBackgroundResource(R.drawable.baby_status_bar_bg);
            this.activity.titleView.setVisibility(View.VISIBLE);
            return;
        }

        // The avatar and age-status header are added only once, above the first page.
        if(this.activity.page == 1) {
            BabyLifeHeaderItem headerItem = new BabyLifeHeaderItem();
            headerItem.avatarUrl = babyLifeDto.content.icon;
            headerItem.name = babyLifeDto.content.age_status;
            this.activity.adapter.addHeaderItem(headerItem);
        }

        // An empty or null later page marks the end; appendCycles still gets that value.
        this.activity.noMoreData = babyLifeDto.content.myBabyCycle == null || babyLifeDto.content.myBabyCycle.isEmpty();
        this.activity.adapter.appendCycles(babyLifeDto.content.myBabyCycle);
        this.activity.pageLoadingView.showContent();
        // Incremented only on this path, so the next load asks for the following page.
        ++this.activity.page;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // With no items and a code other than 41000, an alert shows the network error. In any
        // other case, the server message replaces the content as the empty state.
        if(this.activity.adapter.isEmpty() && dto.code != 41000) {
            this.activity.pageLoadingView.showNetworkError();
            this.activity.header.setBackgroundResource(R.drawable.baby_status_bar_bg);
            this.activity.titleView.setVisibility(View.VISIBLE);
        }
        else{
            this.activity.header.setBackgroundResource(R.drawable.baby_status_bar_bg);
            this.activity.titleView.setVisibility(View.VISIBLE);
            this.activity.pageLoadingView.setEmptyText(dto.msg);
            this.activity.pageLoadingView.showEmpty();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clearing this is what lets loadTimeline send the next request.
        this.activity.loading = false;
    }
}
