/*
 * Handles the outcome of a buy action on the toppick detail page, updating the activity's cart
 * count, buy button and spec dialog. onBuyStart makes the tapped view clickable again and closes
 * the progress dialog. onBuyResult then switches on param.buyActionType: it adds to the cart,
 * starts checkout, refreshes a second-kill reminder label, or toggles the arrival notice between
 * set and cancel. The notice cases rewrite info.buyActionType, so the same button does the
 * opposite action on the next tap.
 */
package com.mia.miababy.module.toppick.detail;

import android.view.View;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.SecondKillReminderHelper;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.module.product.detail.BuyCallback;
import com.mia.miababy.module.product.detail.BuyParams;
import com.mia.miababy.module.product.detail.ProductBuyHelper;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class ToppickBuyListener implements BuyCallback {

	/**
	 * Activity whose specDialog, actionView and buyButton fields this callback reads and updates.
	 */
	final ToppickProductDetailActivity activity;

	final View view;

	final MYProgressDialog dialog;

	/**
	 * Button state: isSecondKillSubscribe decides whether the spec dialog stays open, and
	 * buyActionType is flipped between 6 and 7 by the notice cases.
	 */
	final ProductBuyButtonInfo info;

	ToppickBuyListener(ToppickProductDetailActivity activity, View view, MYProgressDialog dialog, ProductBuyButtonInfo info) {
		this.activity = activity;
		this.view = view;
		this.dialog = dialog;
		this.info = info;
	}

	@Override
	public final void onBuyStart() {
		// Restores the view's clickability and closes the progress dialog; onBuyResult touches
		// neither of them again.
		view.setClickable(true);
		dialog.dismiss();
	}

	@Override
	public final void onBuyResult(BuyParams param, BaseDTO data) {
		// For a second-kill subscription the spec dialog stays open so case 5 can reset its
		// button; for any other result it is closed when present.
		if (activity.specDialog != null && !info.isSecondKillSubscribe()) {
			// 秒杀提醒不关闭
			activity.specDialog.dismiss();
		}
		// Types not listed here, such as 4 or anything above 9, do nothing beyond the dialog
		// handling above.
		switch (param.buyActionType) {
			case 0:
				// 加入购物车
				EventTracker.onEventAddToCartClick(param.productId, true);
				activity.actionView.addCartAmount(param.quantity);
				AppUtils.showToastRes(R.string.product_detail_add_cart_success);
				break;
			case 1:
			case 2:
			case 3:
			case 8:
			case 9:
				// 立即购买
				ProductBuyHelper.startCheckout(activity, param, (OrderCheckoutInfo) data);
				break;
			case 5:
				// 秒杀提醒
				int resId = SecondKillReminderHelper.hasReminder(param.productId, param.promotionId) ? R.string.second_kill_list_btn_cancel_reminder : R.string.second_kill_list_btn_reminder;
				param.buyButtonInfo.display_son_text = ResourceUtils.getString(resId);
				activity.buyButton.refreshButtons();
				if (activity.specDialog != null) {
					activity.specDialog.resetButton();
				}
				break;
			case 6:
				// 到货通知
				info.buyActionType = 7;
				param.buyButtonInfo.display_main_text = ResourceUtils.getString(R.string.product_detail_cancel_notice);
				activity.buyButton.refreshButtons();
				AppUtils.showToastRes(R.string.product_detail_arrival_notice_desc);
				break;
			case 7:
				// 取消到货通知
				info.buyActionType = 6;
				param.buyButtonInfo.display_main_text = ResourceUtils.getString(R.string.product_detail_arrival_notice);
				activity.buyButton.refreshButtons();
				AppUtils.showToastRes(R.string.product_detail_cancel_notice_success);
				break;
		}
	}
}
