/*
 * Handles the response to the choose-gift request that GiftSelectDialog sends. When the response
 * has content, it records the requested gift as the dialog's selected gift and passes the content
 * to the dialog's listener. Listed alert codes show either a non-cancelable alert
 * (GiftChooseAlertListener) or a cart refresh with a global mask page. The dialog's context must
 * be a BaseActivity for onStart.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;

final class GiftChooseCallback extends ApiCallback<ShoppingCartInfo> {
	final GiftSelectDialog dialog;
    final MYProductInfo gift;
	
    /**
     * gift is the one the user confirmed; it becomes the dialog's selection only after the server
     * answers with content.
     */
    GiftChooseCallback(GiftSelectDialog dialog, MYProductInfo gift) {
		super();
		this.dialog = dialog;
        this.gift = gift;
	}


    @Override
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);
        ShoppingCartInfoContent shoppingCartInfoDTO = ((ShoppingCartInfo) baseDTO).content;
		if (shoppingCartInfoDTO != null) {
            // Set before the listener runs, so the dialog already holds the new gift when the
            // listener reacts.
            this.dialog.selectedGift = this.gift;
            if (this.dialog.listener != null) {
                this.dialog.listener.onCartInfoLoaded(true, shoppingCartInfoDTO);
            }
        }
	}

    @Override
	public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            int code = baseDTO.code;
            String alert = baseDTO.alert;
            // Any other code is ignored without UI.
            if (code == 626 || code == 725 || code == 726) {
                MYAlertDialog alertDialog = new MYAlertDialog(this.dialog.context, R.string.tips);
                alertDialog.setMessage(alert);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.setSingleButton(R.string.confirm, new GiftChooseAlertListener(this));
                alertDialog.show();
            } else if (code == 524) {
                if (this.dialog.listener != null) {
                    this.dialog.listener.onCartRefresh();
                }
                ActivityNavigator.openGlobalMask(this.dialog.context, alert);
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
		((BaseActivity)this.dialog.context).dismissProgressLoading();
	}
}
