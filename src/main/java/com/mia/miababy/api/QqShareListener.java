/*
 * Turns Tencent share callbacks into share events on the qq platform, tagged with shareKey. Cancel
 * and error report failure, and completion reports success; completion and error also show a
 * toast.
 */
package com.mia.miababy.api;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareListener implements IUiListener {

    /**
     * Either an empty string or an item id, as passed in by QqShareHelper.
     */
    private String shareKey;

    public QqShareListener(String shareKey) {
        this.shareKey = shareKey;
    }

    @Override
    public final void onCancel() {
        EventBusProxy.dispatchShareEvent(this.shareKey, ShareApi.SharePlatfromType.qq, false);
    }

    @Override
    public final void onComplete(Object response) {
        AppUtils.showToastRes(R.string.share_success);
        EventBusProxy.dispatchShareEvent(this.shareKey, ShareApi.SharePlatfromType.qq, true);
    }

    @Override
    public final void onError(UiError e) {
        AppUtils.showToastRes(R.string.share_fail);
        EventBusProxy.dispatchShareEvent(this.shareKey, ShareApi.SharePlatfromType.qq, false);
    }
}
