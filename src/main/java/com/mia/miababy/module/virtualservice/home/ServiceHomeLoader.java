/*
 * Pages the subject list for ServiceHomeFragment and drives the fragment's page state. load builds
 * a request from the fragment's category and city, and RecommendSubjectCallback passes the result
 * to the DataListHolder base. The base's hooks, overridden here, update the loading view, the
 * empty text and the toasts. After primary results replace the list, or once appended primary
 * pages run out, it switches the shared adapter to the secondary loader and starts it. Both
 * loaders coordinate through the fragment's adapter and loader fields.
 */
package com.mia.miababy.module.virtualservice.home;

import android.view.View;

import com.mia.miababy.api.ServiceApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceRecommendSubjectDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

class ServiceHomeLoader extends DataListHolder {
    private boolean hasHeader;
    final ServiceHomeFragment fragment;

    public ServiceHomeLoader(ServiceHomeFragment serviceHomeFragment) {
        this(serviceHomeFragment, true);
    }

    public ServiceHomeLoader(ServiceHomeFragment serviceHomeFragment, boolean hasHeader) {
        this.fragment = serviceHomeFragment;
        this.hasHeader = hasHeader;
    }

    @Override
    protected final void onDataParsed(BaseDTO baseDTO) {
        // An empty adapter means nothing is on screen, so the server alert becomes the empty-page
        // text; otherwise it appears only as a toast over the existing rows.
        if (this.fragment.adapter.isEmpty()) {
            this.fragment.emptyTextView.setText(baseDTO.alert);
            this.fragment.pageLoadingView.showEmpty();
            return;
        }
        AppUtils.showToast(baseDTO.alert);
    }

    @Override
    public void load(RequestCallback requestCallback) {
        String categoryId = this.fragment.categoryId;
        MYCity city = this.fragment.city;
        int pageNumber = getPageNumber();
        RecommendSubjectCallback subjectCallback = new RecommendSubjectCallback(requestCallback);
        HashMap hashMap = new HashMap();
        // category_id is always sent; a fragment without a category sends "0".
        if (categoryId == null) {
            categoryId = "0";
        }
        hashMap.put("category_id", categoryId);
        hashMap.put("province_id", city.province_id);
        hashMap.put("city_id", city.city_id);
        hashMap.put("page", Integer.valueOf(pageNumber));
        hashMap.put("count", Integer.valueOf(20));
        ServiceApi.requestWithParams("/v_subject/getsubjects/", ServiceRecommendSubjectDTO.class, subjectCallback, hashMap);
    }

    @Override
    public void loadMore(RequestCallback requestCallback) {
        // Load-more sends the same request; only getPageNumber changes the page it asks for.
        this.load(requestCallback);
    }

    @Override
    protected final void onItemsSet(ArrayList<? extends MYData> arrayList) {
        // A first item set is handled exactly like a replacement.
        this.onItemsReplaced(arrayList);
    }

    // one extra row for the header when there is data
    @Override
    public final int getItemCount() {
        int itemCount = super.getItemCount();
        // e.g. 20 items with a header give 21; 0 items give 0, so an empty list shows no lone
        // header row.
        return (itemCount == 0 || !this.hasHeader) ? itemCount : itemCount + 1;
    }

    @Override
    protected final void onItemsAppended(ArrayList<? extends MYData> arrayList) {
        if (this.fragment.getActivity() != null) {
            this.fragment.adapter.notifyDataSetChanged();
            // Both loaders run this hook, but the handover happens only while the primary loader
            // is active and reports no more pages.
            if (this.fragment.adapter.getRequest() == this.fragment.primaryLoader && this.isNoMore()) {
                this.fragment.adapter.setRequest(this.fragment.secondaryLoader);
                this.fragment.adapter.loadMore();
            }
        }
    }

    @Override
    protected final void onItemsReplaced(ArrayList<? extends MYData> arrayList) {
        if (this.fragment.getActivity() != null) {
            if (this.fragment.adapter.getRequest() == this.fragment.primaryLoader) {
                // Content is shown only once real items exist, not just loading items.
                if (!this.hasOnlyLoadingItems()) {
                    this.fragment.pageLoadingView.showContent();
                    this.fragment.adapter.notifyDataSetChanged();
                }
            } else if (this.fragment.categoryDetail) {
                // In category-detail mode an empty combined list shows the empty page and the
                // floating city bar, whose city text stays clickable.
                this.fragment.pageLoadingView.showEmpty(this.fragment.adapter.isEmpty());
                this.fragment.pageLoadingView.showContent(!this.fragment.adapter.isEmpty());
                if (this.fragment.adapter.isEmpty()) {
                    this.fragment.floatCityView.setVisibility(View.VISIBLE);
                }
            } else {
                this.fragment.pageLoadingView.showContent();
            }
            // Each primary result reloads the secondary loader, so recommended products follow the
            // subjects.
            if (this.fragment.adapter.getRequest() == this.fragment.primaryLoader) {
                this.fragment.adapter.setRequest(this.fragment.secondaryLoader);
                this.fragment.adapter.reload();
            }
        }
    }

    public final boolean isHeaderEnabled() {
        return this.hasHeader;
    }

    public final int getHeaderOffset() {
        // ServiceHomeAdapter subtracts this to step past the header row counted in getItemCount.
        return this.hasHeader ? 1 : 0;
    }

    @Override
    protected final void onLoadFailed() {
        // With nothing shown, the network-error page and the floating city bar appear; with rows
        // present, a toast leaves them in place.
        if (this.fragment.adapter.isEmpty()) {
            this.fragment.floatCityView.setVisibility(View.VISIBLE);
            this.fragment.pageLoadingView.showNetworkError();
            return;
        }
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    protected final void onLoadFinished() {
        // Ends the pull-to-refresh indicator when a load finishes.
        this.fragment.listView.onRefreshComplete();
    }
}
