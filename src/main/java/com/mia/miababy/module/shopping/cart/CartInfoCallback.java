/*
 * Receives the cart-info API response for a ChangePromotionDialog and routes it to that dialog's
 * listener. A successful response with content reaches onCartInfoLoaded. Listed alert codes lead
 * to one of two outcomes: a cart refresh plus a global mask page, or a non-cancelable alert whose
 * button (CartAlertListener) reports a load with null content. The owner's context must be a
 * BaseActivity, because onStart casts it.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;

final class CartInfoCallback extends ApiCallback<ShoppingCartInfo> {
	final ChangePromotionDialog owner;
	
    CartInfoCallback(ChangePromotionDialog owner) {
		super();
		this.owner = owner;
	}


    @Override
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);
        // A null DTO or a response without content is ignored, so the listener hears nothing in
        // that case.
        if (baseDTO != null) {
            ShoppingCartInfoContent shoppingCartInfoDTO = ((ShoppingCartInfo) baseDTO).content;
            if (shoppingCartInfoDTO != null && owner.listener != null) {
                owner.listener.onCartInfoLoaded(true, shoppingCartInfoDTO);
            }
        }
    }

    @Override
	public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            int code = baseDTO.code;
            String alert = baseDTO.alert;
            // Codes not named in these two branches fall through without any UI.
            if (code == 524) {
                if (owner.listener != null) {
                    owner.listener.onCartRefresh();
                }
                ActivityNavigator.openGlobalMask(owner.context, alert);
            } else if (code == 621 || code == 624 || code == 625 || code == 723) {
                MYAlertDialog alertDialog = new MYAlertDialog(owner.context, R.string.tips);
                alertDialog.setMessage(alert);
                alertDialog.setCanceledOnTouchOutside(false);
                // Neither the back key nor an outside tap closes the alert, so the listener is
                // only notified through the confirm button.
                alertDialog.setCancelable(false);
                alertDialog.setSingleButton(R.string.confirm, new CartAlertListener(this));
                alertDialog.show();
            }
        }
    }

    @Override
    public final boolean shouldRedirectOnServerError() {
        return true;
    }

	@Override
	public final void onStart() {
		super.onStart();
		((BaseActivity)owner.context).dismissProgressLoading();
	}
}
