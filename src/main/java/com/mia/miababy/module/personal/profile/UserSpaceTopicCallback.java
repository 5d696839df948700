/*
 * Applies one page of topic results to UserSpaceTopicFragment. onStart clears the loading flag.
 * Errors always toast and show the full-page network error when the list is empty. onAlert runs
 * the base alert handling and then this onError with a null error. onData rebuilds the list on
 * page 1, adds a MYData placeholder when there is nothing to show, and appends the returned
 * topics.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishTopicListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class UserSpaceTopicCallback extends ApiCallback {

    /**
     * The page this request asked for. Any non-null topic_list sets the fragment's page to this
     * value plus 1.
     */
    private int pageNumber;

    private final UserSpaceTopicFragment fragment;

    UserSpaceTopicCallback(UserSpaceTopicFragment fragment, int page) {
        this.fragment = fragment;
        this.pageNumber = page;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Unlike the subject callback, this does not end a refresh animation.
        this.fragment.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if(this.fragment.items.isEmpty()){
            this.fragment.pageLoadingView.showNetworkError();
        }
        // The toast shows even when the full-page error view is also shown.
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onAlert(BaseDTO model) {
        super.onAlert(model);
        this.onError(null);
    }

    @Override
    public final void onData(BaseDTO model) {
        PublishTopicListDTO topicListDTO = (PublishTopicListDTO)model;
        super.onData(model);
        // Page 1 clears the list, adds own-profile pending tasks, and moves pending subjects to
        // the front. The placeholder is added only when no topics came back and nothing is
        // pending.
        if (this.pageNumber == 1) {
            this.fragment.items.clear();
            if (UserSessionApi.isCurrentUser(this.fragment.userId)) {
                UserSpaceTopicFragment.addPendingTasks(this.fragment);
            }
            if (!this.fragment.pendingSubjects.isEmpty()) {
                this.fragment.items.addAll(this.fragment.pendingSubjects);
                this.fragment.pendingSubjects.clear();
            }

            if ((topicListDTO == null || topicListDTO.content == null || topicListDTO.content.topic_list == null || topicListDTO.content.topic_list.isEmpty()) && this.fragment.items.isEmpty()) {
                this.fragment.items.add(new MYData());
            }
            this.fragment.pageLoadingView.showContent();
        }

        // Any non-null topic_list, even an empty one, advances page; page 1 sets page to 2.
        // Without one, loaded is set instead.
        if(topicListDTO != null && topicListDTO.content != null && topicListDTO.content.topic_list != null){
            this.fragment.page = this.pageNumber + 1;
            // notifyDataSetChanged runs only in this branch. If page 1 has no topic_list, the
            // cleared list and its placeholder are not announced from this method.
            UserSpaceTopicFragment.removeSubjects(this.fragment.items, topicListDTO.content.topic_list);
            this.fragment.items.addAll(topicListDTO.content.topic_list);
            this.fragment.adapter.notifyDataSetChanged();
        } else {
            this.fragment.loaded = true;
        }
    }
}
