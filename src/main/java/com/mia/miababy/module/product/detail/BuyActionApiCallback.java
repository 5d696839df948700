/*
 * Network callback for one buy action that forwards the start signal and the returned data to a
 * BuyCallback. It passes along the BuyParams it was built with, so the listener knows which action
 * answered.
 */
package com.mia.miababy.module.product.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

/**
 * 增加到购物车接口监听，按购买操作做相应的动作
 */
final class BuyActionApiCallback<T extends BaseDTO>  extends ApiCallback<T> {

    private BuyParams buyAction;
    private BuyCallback listener;

    BuyActionApiCallback(BuyParams buyAction, BuyCallback listener) {
        this.buyAction = buyAction;
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        // A null listener is allowed; both callbacks then do nothing.
        if(this.listener != null) {
            this.listener.onBuyStart();
        }
    }

    @Override
    public final void onData(T object) {
        if(this.listener != null) {
            this.listener.onBuyResult(this.buyAction, object);
        }
    }
}
