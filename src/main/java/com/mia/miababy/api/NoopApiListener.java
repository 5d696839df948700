/*
 * API callback that keeps error display off by returning false from shouldShowError.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

final class NoopApiListener extends ApiCallback<BaseDTO> {

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
