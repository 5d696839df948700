package com.mia.miababy.module.personal.profile;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class FansFollowLoadMoreListener implements OnLoadMoreListener {
	private final FansFollowActivity activity;

    FansFollowLoadMoreListener(FansFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // Load-more only forwards to access$6900 on the activity it holds.
        FansFollowActivity.access$6900(this.activity);
    }
}
