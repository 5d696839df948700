/*
 * Stores the share info returned for a free-buy round on the FreeBuyShareView that asked for it,
 * where getShareInfo reads it. Errors are left to the base callback.
 */
package com.mia.miababy.module.funplay.freebuy;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShareInfo;

final class FreeBuyShareCallback extends ApiCallback<ShareInfo> {

    final FreeBuyShareView view;

    /* package */ FreeBuyShareCallback(FreeBuyShareView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(BaseDTO response) {
        ShareInfo data = (ShareInfo) response;
        view.shareInfo = data.shareInfo;
    }

}
