/*
 * Handles a RedBagVerify response for NonSendRedBagFragment without reading the returned DTO.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RedBagVerify;

/**
 * Verify request for NonSendRedBagFragment. On success, the only action is calling updateSelectedShare.
 */
final class NonSendRedBagVerifyCallback extends ApiCallback<RedBagVerify> {
    final NonSendRedBagFragment fragment;

    NonSendRedBagVerifyCallback(NonSendRedBagFragment nonSendRedBagFragment) {
        this.fragment = nonSendRedBagFragment;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        NonSendRedBagFragment.updateSelectedShare(this.fragment);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
