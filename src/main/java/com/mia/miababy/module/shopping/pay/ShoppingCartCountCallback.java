/*
 * Sets the success screen's continue label from the cart count. A positive total offers continue
 * shopping, while no content or a total of zero offers going back to the homepage. The loading
 * indicator is dismissed when the request starts.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartCount;
import com.mia.miababy.exp.R;

final class ShoppingCartCountCallback extends ApiCallback<ShoppingCartCount> {
    final PaySuccessActivity activity;

	ShoppingCartCountCallback(PaySuccessActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onStart() {
		super.onStart();
        activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		super.onSuccess(data);
		ShoppingCartCount contentData = (ShoppingCartCount)data;
		if(contentData.content != null && contentData.content.getTotalCartCount() > 0) {
            activity.continueShoppingText.setText(activity.getString(R.string.shopping_pay_continue_shopping));
		}
		else {
            activity.continueShoppingText.setText(activity.getString(R.string.shopping_pay_goback_homepage));
		}
	}
}
