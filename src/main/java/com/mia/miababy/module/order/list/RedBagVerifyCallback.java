/*
 * Callback for a RedBagVerify request whose only override returns false from shouldShowError.
 */
package com.mia.miababy.module.order.list;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.RedBagVerify;

final class RedBagVerifyCallback extends ApiCallback<RedBagVerify> {

    final ShareRedPacketActivity activity;

    RedBagVerifyCallback(ShareRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }
}
