/*
 * Applies one page of reputation or material results to a ReputationListFragment by writing
 * straight into the fragment's adapter, loading view, page counter and flags. When page 1 arrives,
 * the adapter is cleared and, for the reputation type, a header built from the response summary is
 * added. Each non-empty page appends its items and advances the page, while a missing or empty
 * list marks the end. On an error or alert, the network-error page is shown only when nothing has
 * loaded yet; otherwise ApiCallback's own handling runs.
 */
package com.mia.miababy.module.sns.reputation;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReputationDto;

import java.util.Objects;

final class ReputationDataCallback extends ApiCallback<ReputationDto> {

    final ReputationListFragment fragment;

    ReputationDataCallback(ReputationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        // With no rows on screen, the full-page error replaces the list and the visibility
        // listener is told GONE. With rows already shown, the error goes to the base class
        // instead.
        if (this.fragment.adapter.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
            if (this.fragment.visibilityListener != null) {
                this.fragment.visibilityListener.onVisibilityChanged(View.GONE);
            }
        } else {
            super.onError(error);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        // Returns false while the list is empty, which matches onError and onAlert: they show the
        // network-error page themselves in that case.
        return !this.fragment.adapter.isEmpty();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (fragment.adapter.isEmpty()) {
            fragment.loadingView.showNetworkError();
            if (fragment.visibilityListener != null) {
                fragment.visibilityListener.onVisibilityChanged(View.GONE);
            }
        } else {
            super.onAlert(baseDTO);
        }
    }

    @Override
    public final void onStart() {
        // This is the only place in this file that clears loading, and loadData ignores every call
        // until it is cleared.
        this.fragment.listView.onRefreshComplete();
        this.fragment.loading = false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        ReputationDto dto = (ReputationDto) baseDTO;
        ReputationDto.ReputationWrapper dtoContent = dto.content;
        // A page counts as data only when koubei_info has at least one entry. Null content, a null
        // list and an empty list all take the end-reached branch.
        if (dtoContent != null && dtoContent.koubei_info != null && !dtoContent.koubei_info.isEmpty()) {
            if (fragment.page == 1) {
                fragment.adapter.clearItems();

                if ("reputation".equals(fragment.type)) {
                    ReputationHeaderData header = new ReputationHeaderData(Objects.requireNonNull(fragment.adapter));
                    header.title = dtoContent.recom_count;
                    header.rating = dtoContent.total_score;
                    // A tag list holding only the single all-tag is emptied, so the header gets no
                    // tags to draw.
                    if (dtoContent.tag_list != null && dtoContent.tag_list.size() == 1 && dtoContent.tag_list.get(0).isAll()) {
                        dtoContent.tag_list.clear();
                    }

                    // With no tag chosen, the default id "1" is used, both here and in
                    // setClickSource below.
                    header.tagId = TextUtils.isEmpty(fragment.tagId) ? "1" : fragment.tagId;

                    header.tags = dtoContent.tag_list;
                    header.goodRateText = dtoContent.feedback_rate;

                    header.banners = dtoContent.miagroup_recommend;

                    fragment.adapter.addHeader(header);
                }
                fragment.adapter.setClickSource(TextUtils.isEmpty(fragment.tagId) ? "1" : fragment.tagId, dtoContent.sample_id);
            }

            fragment.adapter.setShowRating("reputation".equals(fragment.type));
            fragment.adapter.addItems(dtoContent.koubei_info);
            // The page advances only after a non-empty page, so every reload path must reset it to
            // 1 first. For example, after pages 1 and 2 have loaded, page is 3.
            fragment.page++;
            fragment.endReached = false;
        } else {
            // An empty first page still clears the old rows, so a tag with no entries shows the
            // empty view instead of the previous tag's list.
            if (fragment.page == 1) {
                fragment.adapter.clearItems();
            }
            fragment.endReached = true;
        }

        // The adapter's total, not this page's size, decides the view. An empty later page
        // therefore leaves the earlier rows visible and only marks the end.
        if (fragment.adapter.isEmpty()) {
            fragment.loadingView.showEmpty();
        } else {
            fragment.loadingView.showContent();
            if (fragment.visibilityListener != null) {
                fragment.visibilityListener.onVisibilityChanged(View.VISIBLE);
            }
        }
    }

}
