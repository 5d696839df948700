/*
 * Applies /active/subjects/ replies to ActiveInfoFragment. It hands the subjects to the adapter,
 * then either advances page or sets noMore, and shows the empty or content state.
 */
package com.mia.miababy.module.sns.active;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;

final class SubjectListCallback extends ApiCallback<SubjectListDTO>{
    final ActiveInfoFragment fragment;

    SubjectListCallback(ActiveInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        SubjectListDTO subjectlistdto = (SubjectListDTO) data;
        // setSubjects runs even for an empty page, before the empty check below.
        fragment.labelAdapter.setSubjects(subjectlistdto.getSubjects());
        if (subjectlistdto.getSubjects() == null || subjectlistdto.getSubjects().isEmpty()) {
            // An empty page sets noMore, so the load-more listener stops asking.
            fragment.noMore = true;
        } else {
            fragment.page++;
            fragment.noMore = false;
        }
        if (fragment.labelAdapter.isEmpty()){
            fragment.pageLoadingView.showEmpty();
        }else {
            fragment.pageLoadingView.showContent();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onRequestFinish() {
        super.onRequestFinish();
        // Clearing loading lets the next loadSubjects call through.
        fragment.loading = false;
    }
}
