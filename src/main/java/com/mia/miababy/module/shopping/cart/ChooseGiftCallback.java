/*
 * Handles the server reply after a gift is chosen for a promotion group. On success with content,
 * it stores the gift on the PromotionViewHolder and passes the new cart info to the holder's
 * listener. On an alert, it either shows a blocking dialog or refreshes the cart and opens a mask
 * screen with the alert text.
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

final class ChooseGiftCallback extends ApiCallback<ShoppingCartInfo> {
	final PromotionViewHolder holder;
	final MYProductInfo gift;

	ChooseGiftCallback(PromotionViewHolder promotionViewHolder, MYProductInfo gift) {
		this.holder = promotionViewHolder;
		this.gift = gift;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);
		ShoppingCartInfoContent shoppingCartInfoContent = ((ShoppingCartInfo) baseDTO).content;
		if (shoppingCartInfoContent != null) {
			this.holder.giftInfo = this.gift;
			if (this.holder.listener != null) {
				this.holder.listener.onCartInfoLoaded(true, shoppingCartInfoContent);
			}
		}
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		if (baseDTO != null) {
			int code = baseDTO.code;
			String alert = baseDTO.alert;
			// Codes 626, 725 and 726 get a dialog that cannot be cancelled, whose single button
			// reloads the cart through ChooseGiftDialogListener. Code 524 refreshes the cart and
			// opens the mask; any other code is ignored here.
			if (code == 626 || code == 725 || code == 726) {
				MYAlertDialog alertDialog = new MYAlertDialog(this.holder.context, R.string.tips);
				alertDialog.setMessage(alert);
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.setCancelable(false);
				alertDialog.setSingleButton(R.string.confirm, new ChooseGiftDialogListener(this));
				alertDialog.show();
			} else if (code == 524) {
				if (this.holder.listener != null) {
					this.holder.listener.onCartRefresh();
				}
				ActivityNavigator.openGlobalMask(this.holder.context, alert);
			}
		}
	}

	@Override
	public final boolean shouldRedirectOnServerError() {
		return true;
	}

	@Override
	public final void onStart() {
		// The loading indicator shown before the request is dismissed as soon as the request
		// starts, not when the reply arrives.
		super.onStart();
		((BaseActivity) this.holder.context).dismissProgressLoading();
	}
}
