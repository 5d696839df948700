package com.mia.miababy.api;

import com.mia.miababy.dto.HotWordsDto;

/**
 * Behaves exactly like DelegatingCallback; the onStart override only calls through.
 */
final class HotWordsCallback extends DelegatingCallback<HotWordsDto>{
    HotWordsCallback(ApiCallback<HotWordsDto> delegate) {
        super(delegate);
    }


    @Override
    public final void onStart() {
        super.onStart();
    }
}
