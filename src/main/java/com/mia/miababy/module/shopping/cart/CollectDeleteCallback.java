/*
 * Handles the cart delete request that CollectRowCallback sends after an item is collected. It
 * passes the returned cart content, which may be null, to the parent's listener. shouldShowError
 * returns false, as CollectRowCallback's does.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.ShoppingCartInfoContent;

final class CollectDeleteCallback extends ApiCallback<ShoppingCartInfo> {
    final CollectRowCallback parent;

    CollectDeleteCallback(CollectRowCallback ce) {
        super();
        this.parent = ce;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        ShoppingCartInfoContent content = ((ShoppingCartInfo) baseDTO).content;
        if (parent.listener != null) {
            parent.listener.onCartInfoLoaded(true, content);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
