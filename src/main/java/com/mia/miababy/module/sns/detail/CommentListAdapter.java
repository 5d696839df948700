/*
 * Lists SubjectCommentListActivity's comments, one CommentItemView per row, and routes row clicks
 * back to the activity as the CommentClickListener. getCount reads the list size live, and each
 * getView rebinds the row with the activity's subjectUserId as the host id.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYComment;

final class CommentListAdapter extends BaseAdapter {
    final SubjectCommentListActivity activity;

    CommentListAdapter(SubjectCommentListActivity subjectCommentListActivity) {
        this.activity = subjectCommentListActivity;
    }

    @Override
    public final int getCount() {
        return this.activity.comments.size();
    }

    /**
     * Returns the position itself, not the comment. Callers that need the comment read
     * activity.comments directly.
     */
    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // The listener is attached only when a row is first created; recycled rows keep it and are
        // just rebound below.
        if (view == null) {
            view = new CommentItemView(this.activity);
            ((CommentItemView) view).setOnCommentClickListener(this.activity);
        }
        ((CommentItemView) view).bindComment(this.activity.subjectUserId, this.activity.comments.get(position));
        return view;
    }
}
