/*
 * Handles replies to the subject page request for ActcuteSubjectFragment. On an error it puts the
 * loading view into its network-error state and shows a toast. On data it merges the page into the
 * fragment's subjectList. The fragment's pageIndex decides whether a reply replaces the list (page
 * 1) or appends to it, and it advances after each reply that has content.
 */
package com.mia.miababy.module.sns.actcute.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.ActCuteIndexSubjectDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ActcuteSubjectApiListener extends ApiCallback {

    final ActcuteSubjectFragment fragment;

    ActcuteSubjectApiListener(ActcuteSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.fragment.loadingView.showNetworkError();
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the loading flag and shows the content view whenever an answer arrives.
        this.fragment.isLoading = false;
        this.fragment.loadingView.showContent();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        ActCuteIndexSubjectDto dto = (ActCuteIndexSubjectDto)baseDTO;
        // A reply with null content changes nothing, not even pageIndex or the empty view.
        if (dto.content != null) {
            if (dto.content.subject_lists != null && !dto.content.subject_lists.isEmpty()) {
                // Page 1 clears the old items first, so a refresh replaces the list; later pages
                // append.
                if (this.fragment.pageIndex == 1) {
                    this.fragment.subjectList.clear();
                }
                this.fragment.subjectList.addAll(dto.content.subject_lists);
                if (this.fragment.pageIndex == 1) {
                    this.fragment.adapter.notifyDataSetChanged();
                } else {
                    int count = dto.content.subject_lists.size();
                    // The inserted range starts at the old size: with 20 items before and 10 new
                    // ones the size becomes 30, so the insert is at 20 with count 10.
                    this.fragment.adapter.notifyItemRangeInserted(this.fragment.subjectList.size() - count, count);
                }
            } else {
                // An empty or missing page marks the end, and the load-more listener stops asking
                // for pages once this flag is set.
                this.fragment.isNoMoreData = true;
            }
            this.fragment.pageIndex++;
            this.fragment.loadingView.showEmpty(this.fragment.subjectList.isEmpty());
        }

    }
}
