/*
 * Caches the unread counts in NewsApi.newsCount before passing the reply on to the caller's
 * callback, and silences error toasts.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsCountDto;

final class NewsCountCallback extends DelegatingCallback<NewsCountDto>{

    NewsCountCallback(ApiCallback<NewsCountDto> delegate) {
        super(delegate);
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        NewsCountDto newsCountDto = (NewsCountDto) data;
        // A reply without content leaves the earlier cached counts in place.
        if (newsCountDto != null && newsCountDto.content != null) {
            NewsApi.newsCount = newsCountDto.content;
        }
        super.onSuccess(data);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
