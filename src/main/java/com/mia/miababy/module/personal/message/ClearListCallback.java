/*
 * Reply handler for clearing a message category. onStart ends the fragment's clearing state, and
 * data resets the fragment's items, paging offset and adapter, then shows the empty view.
 */
package com.mia.miababy.module.personal.message;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

/**
 * Once the server has cleared the category, the list is emptied too.
 */
final class ClearListCallback extends ApiCallback<BaseDTO> {
    private final NewsDetailListFragment fragment;

    ClearListCallback(NewsDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        NewsDetailListFragment.finishClearing(this.fragment);
    }

    @Override
    public final void onData(BaseDTO dto) {
        this.fragment.items.clear();
        this.fragment.offset = null;
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.pageLoading.showEmpty();
    }
}
