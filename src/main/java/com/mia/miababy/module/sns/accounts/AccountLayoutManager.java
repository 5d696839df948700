/*
 * Vertical list layout manager for the official-account screen; items added without layout params
 * fill the list's width and wrap their own height.
 */
package com.mia.miababy.module.sns.accounts;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class AccountLayoutManager extends LinearLayoutManager {
    final OfficialAccountActivity activity;

    AccountLayoutManager(OfficialAccountActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Used for rows created without params, such as the SubjectItemView rows built in code by
        // SubjectAdapter.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
