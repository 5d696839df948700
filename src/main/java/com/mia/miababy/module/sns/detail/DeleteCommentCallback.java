/*
 * On a successful delete, takes the deleted comment object out of the activity's comment list and
 * refreshes the adapter. A failed delete leaves the list as it was.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.model.MYComment;

final class DeleteCommentCallback
        extends ApiCallback<BooleanBaseDto> {
    final MYComment comment;
    final SubjectCommentListActivity activity;

    DeleteCommentCallback(SubjectCommentListActivity subjectCommentListActivity, MYComment comment) {
        this.activity = subjectCommentListActivity;
        this.comment = comment;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // List.remove with an object removes the first element equal to it; if the comment is no
        // longer in the list, nothing changes.
        this.activity.comments.remove(this.comment);
        this.activity.commentAdapter.notifyDataSetChanged();
    }
}
