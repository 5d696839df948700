package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class CommentLayoutManager extends LinearLayoutManager {
    final UserSpaceCommentFragment fragment;

    CommentLayoutManager(UserSpaceCommentFragment userSpaceCommentFragment, Context context) {
        super(context);
        this.fragment = userSpaceCommentFragment;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items without their own layout params span the full width and take their content's
        // height.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
