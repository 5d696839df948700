/*
 * Keeps the push click report invisible to the user: no error toasts, no global mask on server
 * errors and no repair page on code 4444.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

final class PushClickCallback extends ApiCallback<BaseDTO> {

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final boolean shouldRedirectOnServerError() {
        return true;
    }

    @Override
    public final boolean shouldIgnoreAuthError() {
        return true;
    }

}
