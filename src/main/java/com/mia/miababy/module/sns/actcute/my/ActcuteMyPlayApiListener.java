/*
 * Applies replies to the personal subject request to ActcuteMyPlayFragment. onStart clears the
 * loading flag and ends the pull-to-refresh. onData merges each page into subjects, advances page
 * and toggles the empty and content views. Errors show the full-page network error only while
 * nothing has been loaded; otherwise the base callback handles them.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.ActcutePersonalDto;
import com.mia.miababy.dto.BaseDTO;

final class ActcuteMyPlayApiListener extends ApiCallback {
    final ActcuteMyPlayFragment fragment;

    ActcuteMyPlayApiListener(ActcuteMyPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        if(this.fragment.subjects.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        }else {
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.loading = false;
        this.fragment.refreshView.onRefreshComplete();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        final ActcutePersonalDto dto = (ActcutePersonalDto)baseDTO;
        super.onData(dto);
        // Page 1 replaces earlier items, so an empty refresh shows the empty view.
        if(this.fragment.page == 1) {
            this.fragment.subjects.clear();
        }
        if(dto.content != null && dto.content.subject_lists != null && !dto.content.subject_lists.isEmpty()) {
            this.fragment.subjects.addAll(dto.content.subject_lists);
            if(this.fragment.page == 1) {
                this.fragment.adapter.notifyDataSetChanged();
            }else {
                int addSize = dto.content.subject_lists.size();
                // The insert position is the old size: 10 old items plus 10 new ones give a range
                // starting at 10 with count 10.
                this.fragment.adapter.notifyItemRangeInserted(this.fragment.subjects.size() - addSize, addSize);
            }
        }else {
            // A missing or empty page blocks load-more until lazyLoad clears the flag again.
            this.fragment.noMoreData = true;
        }
        this.fragment.page++;
        // The empty and content views are switched as opposites, based on the list after merging.
        this.fragment.loadingView.showEmpty(this.fragment.subjects.isEmpty());
        this.fragment.loadingView.showContent( !this.fragment.subjects.isEmpty());
    }
}
