/*
 * Wraps the caller's callback for toggling a product as a favorite. On success it flips the
 * product's collection_by_me flag in place, shows a toast chosen by the new state, and then
 * forwards the reply to the delegate. Errors are silenced, and an alert reply is handled as a
 * success, so a reply that is not code 200 also flips the flag.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetailInfo;
import com.mia.miababy.utils.AppUtils;

final class CollectCallback extends DelegatingCallback<CollectResult> {

    final MYProductDetailInfo productInfo;

    CollectCallback(ApiCallback<CollectResult> delegate, MYProductDetailInfo productInfo) {
        super(delegate);
        this.productInfo = productInfo;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        // The new state comes from flipping the old one, not from the reply. For example, false
        // becomes true and the add message is shown.
        productInfo.collection_by_me = !productInfo.collection_by_me;

        String toast;
        if (productInfo.collection_by_me) {
            // Adding prefers the reply's message and removing prefers its alert text; each falls
            // back to a fixed string resource when empty.
            toast = ((CollectResult) data).getMessage();
            if (TextUtils.isEmpty(toast)) {
                toast = AppInitializer.getApplication().getString(R.string.product_detail_add_favorite_success);
            }
        } else {
            toast = data.alert;
            if (TextUtils.isEmpty(toast)) {
                toast = AppInitializer.getApplication().getString(R.string.product_detail_remove_favorite_success);
            }
        }
        AppUtils.showToast(toast);
        super.onSuccess(data);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO data) {
        onSuccess(data);
    }

}
