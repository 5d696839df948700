/*
 * Handles one page of the recommended spu list request for KidClothesSpuListActivity. On data it
 * stores recommendContent, adds the page's children_spus to spuList, advances page and redraws the
 * list. On error it shows the full-screen network error only while nothing is listed, and a toast
 * otherwise. The share button is shown after data and hidden after an error.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class KidClothesSpuListCallback extends ApiCallback {
    final KidClothesSpuListActivity activity;
    final int pageIndex;

    KidClothesSpuListCallback(KidClothesSpuListActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        if (this.activity.spuList.isEmpty()) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
        this.activity.setShareButtonVisible(false);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alerts go only to the base callback and change no screen state here.
        super.onAlert(baseDTO);
    }

    /**
     * The loading indicator and pull-to-refresh state end as soon as the answer arrives.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.activity.loading = false;
        this.activity.listView.onRefreshComplete();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        RecommendProduct recommendProduct = (RecommendProduct) baseDTO;
        super.onData(recommendProduct);

        this.activity.recommendContent = recommendProduct.content;
        this.activity.loadingView.showContent();
        // loadingMore is true when this page has no items, i.e. children_spus is null or empty.
        this.activity.loadingMore = recommendProduct.content.children_spus == null || recommendProduct.content.children_spus.isEmpty();
        if (recommendProduct.content.children_spus != null && recommendProduct.content.children_spus.size() > 0) {
            // Page 1 replaces the list, so a refresh does not duplicate items; later pages append.
            // An empty page 1 leaves the old items in place.
            if (pageIndex == 1) this.activity.spuList.clear();
            this.activity.spuList.addAll(recommendProduct.content.children_spus);
        }
        // page advances even when the page was empty, e.g. a response for page 2 sets it to 3.
        this.activity.page = pageIndex + 1;
        this.activity.adapter.notifyDataSetChanged();
        this.activity.setShareButtonVisible(true);
    }
}
