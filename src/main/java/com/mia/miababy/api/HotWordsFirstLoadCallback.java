package com.mia.miababy.api;

import com.mia.miababy.dto.HotWordsDto;

/**
 * SearchApi.getHotWords's callback: passes everything on and clears SearchApi.firstLoad when the
 * first answer arrives.
 */
final class HotWordsFirstLoadCallback extends DelegatingCallback<HotWordsDto> {
    HotWordsFirstLoadCallback(ApiCallback callback){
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
