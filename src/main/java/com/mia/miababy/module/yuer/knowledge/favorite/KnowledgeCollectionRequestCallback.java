/*
 * Applies the result of a collected-groups request to the fragment's shared state. A page with
 * items is appended, after a clear when it is page 1, and moves the page counter on. A missing or
 * empty page marks the end instead. Errors and alerts show the full-page network error only while
 * nothing is listed; otherwise the base callback handles them.
 */
package com.mia.miababy.module.yuer.knowledge.favorite;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectGroupList;

final class KnowledgeCollectionRequestCallback extends ApiCallback {
    final KnowledgeCollectionFragment fragment;

    KnowledgeCollectionRequestCallback(KnowledgeCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        if(this.fragment.collections.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public void onAlert(BaseDTO dto) {
        if(this.fragment.collections.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            super.onAlert(dto);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment's loading flag is cleared when the request starts, not when its result
        // arrives.
        this.fragment.loading = false;
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        CollectGroupList result = (CollectGroupList) baseDTO;
        // Any null link or an empty list counts as the end. For example, page 3 with no items sets
        // reachedEnd, leaves page at 3, keeps what is listed and shows the content.
        if(result != null && result.content != null && result.content.collections != null && !result.content.collections.isEmpty()) {
            if(this.fragment.page == 1) {
                this.fragment.collections.clear();
            }

            this.fragment.collections.addAll(result.content.collections);
            this.fragment.page++;
            this.fragment.reachedEnd = false;
            this.fragment.adapter.notifyDataSetChanged();
        } else {
            this.fragment.reachedEnd = true;
        }

        if(this.fragment.collections.isEmpty()) {
            this.fragment.pageLoadingView.showEmpty();
        } else {
            this.fragment.pageLoadingView.showContent();
        }

    }
}
