/*
 * Silences error toasts for the push registration update sent by AppApi.updateRegId.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

final class RegIdCallback extends ApiCallback<BaseDTO>{
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}
