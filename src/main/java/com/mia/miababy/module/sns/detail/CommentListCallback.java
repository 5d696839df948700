/*
 * Delivers a page of comments to SubjectDetailActivity. onData unwraps the CommentListDto, sets
 * hotDiscussHeader's text to sourceTag, inserts the comments through insertLoadedComments and
 * refreshes the adapter. A response missing content or comment_info changes nothing and skips the
 * refresh. onError and onAlert defer entirely to ApiCallback.
 */
package com.mia.miababy.module.sns.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

final class CommentListCallback extends ApiCallback {
    final SubjectDetailActivity activity;
    final String sourceTag;
    final boolean clearExisting;

    CommentListCallback(SubjectDetailActivity subjectDetailActivity, String sourceTag, boolean clearExisting) {
        this.activity = subjectDetailActivity;
        this.sourceTag = sourceTag;
        this.clearExisting = clearExisting;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // When clearExisting is false, onStart also calls loadComments with the activity's current
        // pageNumber.
        if (!this.clearExisting) {
            activity.loadComments(activity.pageNumber);
        }
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentListDto commentListDto = (CommentListDto) baseDTO;
        if (commentListDto != null && commentListDto.content != null && commentListDto.content.comment_info != null) {
            ArrayList<MYData> arrayList = new ArrayList<>();
            // The server list is copied into a new list before it is handed to insertLoadedComments.
            arrayList.addAll(commentListDto.content.comment_info);
            // When hotDiscussHeader is null the comments are still inserted, just without a label.
            if (activity.hotDiscussHeader != null) {
                activity.hotDiscussHeader.text = this.sourceTag;
            }
            SubjectDetailActivity.insertLoadedComments(activity, true, arrayList);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
