package com.mia.miababy.api;

import com.mia.miababy.dto.HotWordsDto;

final class HotWordsCallback2 extends DelegatingCallback<HotWordsDto> {
    HotWordsCallback2(ApiCallback callback){
        super(callback);
    }

    /**
     * Clears the flag so later hot-word requests send first_load=0.
     */
    @Override
    public final void onStart() {
        super.onStart();
        SearchApi.firstLoad = false;
    }
}
