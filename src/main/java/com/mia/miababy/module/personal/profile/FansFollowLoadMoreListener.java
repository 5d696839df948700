package com.mia.miababy.module.personal.profile;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class FansFollowLoadMoreListener implements OnLoadMoreListener {
	private final FansFollowActivity activity;

    FansFollowLoadMoreListener(FansFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // Load-more only forwards to loadMore on the activity it holds.
        FansFollowActivity.loadMore(this.activity);
    }
}
