/*
 * Handles a comment-list response for the detail activity. The returned comments go into a fresh
 * list, refreshItems splices that list into the item list after the blog content, and the adapter
 * then redraws. When the callback is built with sortByHot false, its onStart also starts loading
 * related subjects.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

final class CommentListCallback extends ApiCallback {
    final ParentingKnowledgeDetailActivity activity;
    final String keyword;
    final boolean sortByHot;

    CommentListCallback(ParentingKnowledgeDetailActivity activity, String keyword, boolean hot) {
        this.activity = activity;
        this.keyword = keyword;
        this.sortByHot = hot;
    }

    @Override
    public final void onSuccess(BaseDTO basedto) {
        CommentListDto dto = (CommentListDto) basedto;
        if (dto != null && dto.content != null && dto.content.comment_info != null) {
            ArrayList<MYData> commentList = new ArrayList<>();
            commentList.addAll(dto.content.comment_info);
            // On the first load hotHeader is still null, so the keyword is not stored here; the
            // header's text then comes only from the SubjectWithText constructor in refreshItems.
            if (activity.hotHeader != null) {
                activity.hotHeader.text = this.keyword;
            }
            // Both flags are true. An existing header is kept and the old comments up to the end
            // marker are replaced; if there is no header yet, a header and an end marker are added
            // around the comments.
            this.activity.refreshItems(true, true, commentList);
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // SubjectLoadCallback passes false, so its comment request also requests the current page
        // of related subjects; that request is skipped while loading is set.
        if (!this.sortByHot) {
            activity.loadRelatedSubjects(activity.page);
        }
    }

    @Override
    public final void onAlert(BaseDTO bsdt) {
        super.onAlert(bsdt);
    }
}
