/*
 * Reports the result of a Weibo status upload. Completion shows a success toast and dispatches a
 * successful weibo share event under the stored share id. An exception shows a failure toast and
 * dispatches the same event marked failed. Neither the result string nor the exception is
 * inspected.
 */
package com.mia.miababy.api;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class WeiboShareRequestListener implements RequestListener {
    private String shareId;

    public WeiboShareRequestListener(String shareId) {
        this.shareId = shareId;
    }

    @Override
    public final void onComplete(String result) {
        AppUtils.showToastRes(R.string.share_success);
        EventBusProxy.dispatchShareEvent(this.shareId, ShareApi.SharePlatfromType.weibo, true);
    }

    @Override
    public final void onWeiboException(WeiboException exception) {
        AppUtils.showToastRes(R.string.share_fail);
        EventBusProxy.dispatchShareEvent(this.shareId, ShareApi.SharePlatfromType.weibo, false);
    }
}
