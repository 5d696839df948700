/*
 * On a successful hot-words reply, passes the content to the filter activity's fillHotWords only
 * when hot_words is non-null and non-empty. A null or empty list makes no call, and errors are not
 * shown.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HotWordsDto;

/**
 * 热搜请求回调
 */
final class HotWordsCallback extends ApiCallback<HotWordsDto> {
    final ProductSearchFilterActivity activity;

    HotWordsCallback(ProductSearchFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        HotWordsDto dto = (HotWordsDto) baseDTO;
        if (dto.content.hot_words != null && dto.content.hot_words.size() != 0) {
            this.activity.fillHotWords(dto.content);
        }
    }
}
