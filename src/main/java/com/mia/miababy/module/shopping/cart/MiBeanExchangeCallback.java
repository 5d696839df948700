/*
 * Receives the reply to the mibean exchange toggle sent from CartProductHolder.onClick and
 * forwards any returned cart content to the holder's listener. Code 628 alerts are shown in a
 * message dialog with a close button; other alerts go to the base handling.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.base.BaseActivity;

final class MiBeanExchangeCallback extends ApiCallback<ShoppingCartInfo> {
    final CartProductHolder owner;

    MiBeanExchangeCallback(CartProductHolder cph) {
        super();
        this.owner = cph;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        ShoppingCartInfoContent content = ((ShoppingCartInfo) baseDTO).content;
        // Unlike DeleteRowCallback, a null content is not forwarded.
        if (content != null && owner.listener != null) {
            owner.listener.onCartInfoLoaded(true, content);
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {

        // A null dto produces no feedback at all.
        if (dto != null) {
            if (dto.code == 628) {
                CartDialogs.showMessageDialog(owner.context, dto.alert, false, new DismissClickListener(this));
            } else {
                super.onAlert(dto);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((BaseActivity) owner.context).dismissProgressLoading();
    }

}
