/*
 * Callback for the set-remind request that turns off error display.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

final class SecondKillRemindCallback extends ApiCallback<BaseDTO> {

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
