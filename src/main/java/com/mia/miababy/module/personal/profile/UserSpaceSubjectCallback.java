/*
 * Applies one page of subject results to UserSpaceSubjectFragment. The page number is fixed when
 * the callback is made. onStart clears the fragment's loading flag and ends the refresh animation.
 * Errors and alerts show the full-page network error when the list is empty and otherwise use the
 * base handling. onData rebuilds the list on page 1, appends new subjects, moves the fragment's
 * page and loaded state forward, and falls back to an EmptySubjectData row when nothing is left.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;

final class UserSpaceSubjectCallback extends ApiCallback {

    /**
     * The page this request asked for. On success, the fragment's next page becomes this value
     * plus 1.
     */
    private int pageNumber;
    private final UserSpaceSubjectFragment fragment;

    UserSpaceSubjectCallback(UserSpaceSubjectFragment fragment, int page) {
        this.fragment = fragment;
        this.pageNumber = page;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.loading = false;
        this.fragment.listView.refreshComplete();
    }

    @Override
    public final void onError(VolleyError error) {
        if(this.fragment.items.isEmpty()){
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
        // The adapter is notified in both branches so the list redraws after a failure.
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAlert(BaseDTO model) {
        if(this.fragment.items.isEmpty()){
            this.fragment.pageLoadingView.showNetworkError();
        }else{
            super.onAlert(model);
        }
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onData(BaseDTO model) {
        SubjectListDTO subjectListDTO = (SubjectListDTO)model;
        fragment.pageLoadingView.showContent();

        // Page 1 replaces the whole list. On the viewer's own profile, addPendingTasks runs first.
        // Any pending items are then moved to the front, ahead of server subjects, and cleared so
        // they are not added twice.
        if(this.pageNumber == 1){
            this.fragment.items.clear();
            if (UserSessionApi.isCurrentUser(this.fragment.userId)) {
                UserSpaceSubjectFragment.addPendingTasks(this.fragment);
            }
            if (!this.fragment.pendingItems.isEmpty()) {
                this.fragment.items.addAll(this.fragment.pendingItems);
                this.fragment.pendingItems.clear();
            }
        }

        // A non-empty list is appended and sets the next page, so a successful page 2 sets page to
        // 3. A null or empty result sets loaded to true and leaves page unchanged.
        if (subjectListDTO != null && subjectListDTO.content != null && subjectListDTO.content.subject_lists != null && !subjectListDTO.content.subject_lists.isEmpty()) {
            // removeSubjects gets the current items and the new subjects before they are appended.
            UserSpaceSubjectFragment.removeSubjects(this.fragment.items, subjectListDTO.content.subject_lists);
            this.fragment.items.addAll(subjectListDTO.content.subject_lists);
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.loaded = false;
            this.fragment.page = this.pageNumber + 1;
        } else {
            this.fragment.loaded = true;
        }

        // If the list is still empty after all of this, one EmptySubjectData is added, and the
        // adapter shows it as the full-width empty row.
        if (this.fragment.items.isEmpty()) {
            this.fragment.items.add(new EmptySubjectData(this.fragment));
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
