/*
 * Handles the responses to one page request for the fragment's group search list, writing results
 * and paging state back into the fragment's fields. A failure shows a full-page network error
 * while the adapter is empty, and marks only the load-more footer as failed once rows exist.
 * onData clears the list on page 1, hands non-empty content to the adapter, and then either
 * advances pageIndex or sets noMoreData.
 */
package com.mia.miababy.module.search;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SearchHotSubjectDto;

final class GroupRequestCallback extends ApiCallback{
    final HomeSearchGroupFragment fragment;

    GroupRequestCallback(HomeSearchGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        // With no rows shown, the whole page switches to the error state. With rows already shown,
        // only the footer fails and the base handler runs.
        this.fragment.loading = false;
        if(this.fragment.adapter.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        }else{
            this.fragment.adapter.loadMoreFail();
            super.onError(error);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        // Returns true only while rows are shown, which matches the branches that call the base
        // handlers.
        return !this.fragment.adapter.isEmpty();
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        this.fragment.loading = false;
        if(this.fragment.adapter.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        }else{
            this.fragment.adapter.loadMoreFail();
            super.onAlert(dto);
        }
    }


    @Override
    public final void onStart() {
        this.fragment.loading = false;
        super.onStart();
    }

    @Override
    public final void onData(BaseDTO dto) {
        SearchHotSubjectDto resultDto = (SearchHotSubjectDto) dto;
        boolean tagEmpty = resultDto.content == null || resultDto.content.topic_list == null || resultDto.content.topic_list.isEmpty();
        boolean koubEmpty = resultDto.content == null || resultDto.content.knowledge_list == null || resultDto.content.knowledge_list.isEmpty();
        boolean kouBeiEmpty = resultDto.content == null || resultDto.content.koubei_list == null || resultDto.content.koubei_list.isEmpty();
        boolean subjectEmtpy = resultDto.content == null || resultDto.content.recommend_list == null || resultDto.content.recommend_list.isEmpty();
        // The result counts as empty only when content is missing or all four lists are null or
        // empty; one non-empty list is enough to show content.
        boolean empty = (resultDto.content == null || (tagEmpty && koubEmpty && kouBeiEmpty && subjectEmtpy));

        // Page 1 replaces the earlier results, so the list scrolls to the top and is cleared
        // before the new content goes in.
        if(this.fragment.pageIndex == 1) {
            this.fragment.recyclerView.scrollToPosition(0);
            HomeSearchGroupAdapter adapter = this.fragment.adapter;
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            if(empty) {
                this.fragment.loadingView.showEmpty();
            }else{
                this.fragment.loadingView.showContent();
            }
        }
        if(!empty) {
            this.fragment.adapter.setContent(resultDto.content, this.fragment.pageIndex, this.fragment.sectionKeyword);
         // A page with no recommend_list items keeps paging open and moves on, so pageIndex 1
         // becomes 2. A page that carries recommend_list items ends paging.
         if(subjectEmtpy) {
              this.fragment.adapter.loadMoreComplete();
              this.fragment.pageIndex = this.fragment.pageIndex + 1;
           }else{
                this.fragment.adapter.loadMoreEnd(false);
                this.fragment.noMoreData = true;
           }
        }else{
            // An empty result ends paging at any page index.
            this.fragment.adapter.loadMoreEnd(false);
            this.fragment.noMoreData = true;
        }
    }
}
