/*
 * A vertical LinearLayoutManager for the topic list whose default child params are full width and
 * wrapped height.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class UserSpaceTopicLayoutManager extends LinearLayoutManager {
    private final UserSpaceTopicFragment fragment;

    UserSpaceTopicLayoutManager(UserSpaceTopicFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
