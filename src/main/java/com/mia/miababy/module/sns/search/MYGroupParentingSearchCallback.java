/*
 * Handles the reply to one knowledge search for the parenting result fragment. Each callback
 * remembers its own page and refresh flag, and it acts only while the fragment's lastSearch still
 * points at it. On success it replaces or extends the subjects list and may fill the category
 * labels once. It then records the next page and whether more data exists, and switches the page
 * to its empty or content state.
 */
package com.mia.miababy.module.sns.search;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SearchKnowledgeDto;

final class MYGroupParentingSearchCallback extends ApiCallback {
    final int page;
    final boolean refresh;
    final MYGroupParentingResultFragment fragment;

    MYGroupParentingSearchCallback(MYGroupParentingResultFragment fragment, int page, boolean refresh) {
        this.fragment = fragment;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public final void onError(VolleyError error) {
        // The answer to a request that a later one overtook is dropped, here and below.
        if (this.fragment.lastSearch != this) {
            return;
        }
        // With nothing on screen the whole page shows the network error state; otherwise the base
        // class handles the error and the loaded results stay visible.
        if (this.fragment.subjects.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (this.fragment.lastSearch != this) {
            return;
        }
        if (this.fragment.subjects.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            super.onAlert(baseDTO);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.fragment.lastSearch == this) {
            this.fragment.loading = false;
        }
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        SearchKnowledgeDto response = (SearchKnowledgeDto)result;
        if (response.content != null && this.fragment.lastSearch == this) {
            // Page 1 or a refresh replaces the results instead of appending to them.
            if (this.page == 1 || this.refresh) {
                this.fragment.subjects.clear();

                // Labels are filled only once, while none are held yet and a category is set; a
                // reply with no labels hides recyclerView.
                if (this.fragment.labels.isEmpty() && !TextUtils.isEmpty(this.fragment.params.categoryId)) {
                    if (response.content.category_labels == null || response.content.category_labels.isEmpty()) {
                        this.fragment.recyclerView.setVisibility(View.GONE);
                    } else {
                        this.fragment.recyclerView.setVisibility(View.VISIBLE);
                        this.fragment.labels.addAll(response.content.category_labels);
                        this.fragment.keyAdapter.notifyDataSetChanged();
                    }
                }
            }

            if (response.content.subject_list != null && !response.content.subject_list.isEmpty()) {
                this.fragment.subjects.addAll(response.content.subject_list);
                // Example: a non-empty reply to page 2 sets the next page to 3. An empty reply
                // leaves the page unchanged and sets noMoreData, which stops further load-more
                // requests.
                this.fragment.params.page = this.page + 1;
                this.fragment.noMoreData = false;
            } else {
                this.fragment.noMoreData = true;
            }

            // Hot knowledge is shown only on page 1, only when present and only when nothing is
            // found, and the adapter adds a header row at position 0.
            this.fragment.showHotKnowledge = response.content.hot_knowledge != null && !response.content.hot_knowledge.isEmpty() && this.page == 1
                    && (response.content.subject_list == null || response.content.subject_list.isEmpty());
            // This replaces the visibility chosen above, so recyclerView ends up shown exactly
            // when keyAdapter has rows.
            this.fragment.recyclerView.setVisibility(this.fragment.keyAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            if (this.fragment.showHotKnowledge) {
                // On page 1 with no subjects the list was just cleared, so hot knowledge fills it
                // alone.
                this.fragment.subjects.addAll(response.content.hot_knowledge);
            }

            // An empty list shows the empty state and does not notify the adapter.
            if (this.fragment.subjects.isEmpty()) {
                this.fragment.pageLoadingView.showEmpty();
            } else {
                this.fragment.pageLoadingView.showContent();
                this.fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
