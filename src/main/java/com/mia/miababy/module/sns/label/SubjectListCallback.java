/*
 * Handles the response for one page of a topic's subject list. It feeds the results into the
 * owning TopicFragment's adapter and updates the fragment's paging state and loading view.
 */
package com.mia.miababy.module.sns.label;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;

final class SubjectListCallback extends ApiCallback<SubjectListDTO> {

    final TopicFragment fragment;

    SubjectListCallback(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected boolean shouldShowError() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // loading is cleared when the answer arrives, so loadPage's guard covers the whole
        // time until onStart runs.
        fragment.loading = false;
    }

    @Override
    public void onSuccess(BaseDTO dto) {
        SubjectListDTO listDTO = (SubjectListDTO) dto;
        fragment.adapter.setSubjects(listDTO.getSubjects());

        // An empty page marks the end of data, so TopicLoadMoreListener stops asking for more. A
        // non-empty page advances page, so the next loadPage requests the following one.
        if (listDTO.getSubjects() == null || listDTO.getSubjects().isEmpty()) {
            fragment.noMoreData = true;
        } else {
            fragment.page++;
            fragment.noMoreData = false;
        }

        // The check uses the adapter's total contents, not this page alone, so an empty later page
        // still leaves the earlier items showing.
        if (fragment.adapter.isEmpty()) {
            fragment.pageLoadingView.showEmpty();
        } else {
            fragment.pageLoadingView.showContent();
        }
    }
}
