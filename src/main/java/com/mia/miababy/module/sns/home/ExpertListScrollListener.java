package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;

final class ExpertListScrollListener extends RecyclerView.OnScrollListener {

    final SNSHomeExpertListFragment fragment;

    ExpertListScrollListener(SNSHomeExpertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Calls requestPage(page) when 4 or fewer items remain past the last visible one and noMore
        // is false. For example, 20 items with item 16 last visible leaves 4.
        int lastVisibleItemPosition = fragment.layoutManager.findLastVisibleItemPosition();
        if (recyclerView.getAdapter().getItemCount() - lastVisibleItemPosition <= 4 && !fragment.noMore) {
            SNSHomeExpertListFragment.requestPage(fragment, fragment.page);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
