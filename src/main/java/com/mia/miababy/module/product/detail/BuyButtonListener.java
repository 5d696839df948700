/*
 * Applies the result of a buy-button request to the product detail screen. onBuyStart restores the
 * button and dialog, and onBuyResult then closes the spec dialog and branches on the action type
 * in BuyParams. Adding to cart bumps the cart count, several types go to checkout with the
 * returned data, and the reminder and arrival-notice types rewrite the button text and redraw the
 * buttons. Cases 6 and 7 switch buyInfo's action type to each other, so the same button toggles
 * between subscribing and cancelling.
 */
package com.mia.miababy.module.product.detail;

import android.view.View;

import com.mia.miababy.api.SecondKillReminderHelper;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.commons.ui.ResourceUtils;

final class BuyButtonListener implements BuyCallback {
    final ProductDetailActivity activity;
    final View buttonView;
    final MYProgressDialog dialog;
    final ProductBuyButtonInfo buyInfo;

    BuyButtonListener(ProductDetailActivity activity, View buttonView, MYProgressDialog dialog, ProductBuyButtonInfo buyInfo) {
        this.activity = activity;
        this.buttonView = buttonView;
        this.dialog = dialog;
        this.buyInfo = buyInfo;
    }

    /**
     * The button is made clickable again and the progress dialog closed when the answer arrives,
     * before its result is handled.
     */
    @Override
    public final void onBuyStart() {
        this.buttonView.setClickable(true);
        this.dialog.dismiss();
    }

    @Override
    public final void onBuyResult(BuyParams buyAction, BaseDTO dto) {
        // For a second-kill subscribe the spec dialog stays open so that case 5 can reset its
        // button; a null dialog is skipped.
        if (activity.specDialog != null && !buyInfo.isSecondKillSubscribe()) {
            activity.specDialog.dismiss();
        }

        // Any action type not listed here leaves the screen unchanged apart from the dialog
        // handling above.
        switch (buyAction.buyActionType) {
            case 0: // add to cart
                EventTracker.onEventAddToCartClick(buyAction.productId, true);
                activity.actionView.addCartAmount(buyAction.quantity);
                AppUtils.showToastRes(R.string.product_detail_add_cart_success);
                break;
            case 1:
            case 2:
            case 3:
            case 8:
                // These action types share one path; dto must be an OrderCheckoutInfo here or the
                // cast fails.
                ProductBuyHelper.startCheckout(this.activity, buyAction, (OrderCheckoutInfo) dto);
                break;
            case 5://秒杀预约
                // The reminder state is read after the request, so the label offers to cancel when
                // a reminder now exists and offers to set one when it does not.
                int strResId = SecondKillReminderHelper.hasReminder(buyAction.productId, buyAction.promotionId) ? R.string.second_kill_list_btn_cancel_reminder : R.string.second_kill_list_btn_reminder;
                buyAction.buyButtonInfo.display_son_text = ResourceUtils.getString(strResId);
                this.activity.buyButtonView.refreshButtons();
                if (this.activity.specDialog != null) {
                    this.activity.specDialog.resetButton();
                }
                break;
            case 6: // arrival notice subscribed, button now cancels it
                // The new type goes on buyInfo, while the new text goes on buyAction.buyButtonInfo
                // before the buttons are redrawn.
                this.buyInfo.buyActionType = 7;
                buyAction.buyButtonInfo.display_main_text = ResourceUtils.getString(R.string.product_detail_cancel_notice);
                this.activity.buyButtonView.refreshButtons();
                AppUtils.showToastRes(R.string.product_detail_arrival_notice_desc);
                break;
            case 7: // arrival notice cancelled, button subscribes again
                this.buyInfo.buyActionType = 6;
                buyAction.buyButtonInfo.display_main_text = ResourceUtils.getString(R.string.product_detail_arrival_notice);
                this.activity.buyButtonView.refreshButtons();
                AppUtils.showToastRes(R.string.product_detail_cancel_notice_success);
                break;
        }
    }
}
