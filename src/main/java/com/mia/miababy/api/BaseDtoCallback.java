/*
 * Response handler for plain BaseDTO replies that hides error display but asks for a redirect on
 * server errors.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

final class BaseDtoCallback extends ApiCallback<BaseDTO> {
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final boolean shouldRedirectOnServerError() {
       return true;
    }
}
