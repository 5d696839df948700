/*
 * Handles the expert comment request: onSuccess swaps the adapter's expert comments for the
 * fetched ones at the first comment row, and errors are reported only once the adapter has
 * content.
 */
package com.mia.miababy.module.sns.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

/**
 * Loads every expert comment when the card details' expert title is tapped, and puts them in place
 * of the expert comments shown so far.
 */
final class ExpertCommentListCallback extends ApiCallback<CommentListDto> {
    final SnsDetailAdapter adapter;

    ExpertCommentListCallback(SnsDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(VolleyError error) {
        // An empty adapter skips the inherited error handling.
        if (!this.adapter.isEmpty()) {
            super.onError(error);
        }
    }

    @Override
    public final void onSuccess(final BaseDTO baseDTO) {
        final ArrayList<MYComment> comments = ((CommentListDto) baseDTO).content.comment_info;
        // Null or empty results keep the current expert comments.
        if (comments == null || comments.isEmpty()) {return;}

        for (int i = 0; i < this.adapter.items.size(); i++) {
            MYData data = this.adapter.items.get(i);
            // Old expert comments are removed first, then the fetched ones go in at this index; if
            // index 3 holds the first comment, the new list starts at 3.
            if (data instanceof MYComment){
            this.adapter.items.removeAll(this.adapter.expertComments);
                this.adapter.expertComments.clear();
                this.adapter.expertComments.addAll(comments);

                this.adapter.items.addAll(i, this.adapter.expertComments);

                this.adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public final void onAlert(final BaseDTO baseDTO) {
        if (this.adapter.isEmpty()) {
        }
    }
}
