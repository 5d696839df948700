/*
 * Handles the subject-detail response for the detail activity. On success it stores the subject,
 * appends its blog entries to items, records blogStart, starts the hot-comment load and shows the
 * content and bottom bar. Errors and alerts take over the whole page only while no subject is
 * loaded yet; once one is, they show a toast and the page stays as it is.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSubjectDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class SubjectLoadCallback extends ApiCallback {

    final ParentingKnowledgeDetailActivity activity;

    SubjectLoadCallback(ParentingKnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        // Turns off ApiCallback's own error display so that onError below decides what to show.
        return false;
    }

    @Override
    public final void onError(VolleyError error) {
        // With nothing loaded yet, the page shows the network error screen and hides the bottom
        // bar, separator and share button.
        if (this.activity.subject == null) {
            this.activity.loadingView.showNetworkError();
            this.activity.bottomBar.setVisibility(View.GONE);
            this.activity.bottomSeparateLine.setVisibility(View.GONE);
            this.activity.mHeader.getRightButton().setVisibility(View.GONE);
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onStart() {
        // Clears the guard so that later loads can run.
        activity.loading = false;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // With a subject already shown, the alert is only toasted; otherwise its text becomes the
        // empty page's message.
        if (this.activity.subject != null) {
            AppUtils.showToast(dto.alert);
        } else {
            this.activity.bottomBar.setVisibility(View.GONE);
            this.activity.bottomSeparateLine.setVisibility(View.GONE);
            this.activity.mHeader.getRightButton().setVisibility(View.GONE);
            this.activity.loadingView.setEmptyText(dto.alert);
            this.activity.loadingView.showEmpty();
        }
    }

    @Override
    public final void onSuccess(BaseDTO basedto) {
        final GroupSubjectDto dto = (GroupSubjectDto) basedto;
        // A null dto, content or subject_info all lead to a null subject and the empty page.
        this.activity.subject = ((dto != null && dto.content != null && dto.content.subject_info != null) ? dto.content.subject_info : null);
        if (this.activity.subject != null) {
            final View rightButton = this.activity.mHeader.getRightButton();
            int visibility;
            // The share button is INVISIBLE rather than GONE when there is nothing to share, so it
            // keeps its place in the header.
            if (this.activity.subject.share_info != null && !this.activity.subject.share_info.isEmpty()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }
            rightButton.setVisibility(visibility);
            // Blog entries are appended to whatever items already holds.
            this.activity.items.addAll(this.activity.subject.blog_meta);
            // Marks where the comment block goes; four blog entries on an empty list give
            // blogStart 4.
            this.activity.blogStart = this.activity.items.size();
            // Passing false makes CommentListCallback.onStart also request related page 1.
            this.activity.loadComments("hot", false);
            this.activity.bottomBar.setVisibility(View.VISIBLE);
            this.activity.bottomSeparateLine.setVisibility(View.VISIBLE);
            this.activity.loadingView.showContent();
        } else {
            // A successful response without a subject shows the empty page and hides the bottom
            // bar.
            this.activity.bottomBar.setVisibility(View.GONE);
            this.activity.bottomSeparateLine.setVisibility(View.GONE);
            this.activity.loadingView.showEmpty();
        }
    }
}
