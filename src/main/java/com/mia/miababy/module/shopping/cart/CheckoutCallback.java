/*
 * Handles the checkout request made from ShoppingCartFragment. On success it either shows a dialog
 * listing wrong items, whose confirm button reloads the cart through WrongItemsDismissListener, or
 * opens the checkout screen. When opening checkout it copies the fragment's secondKillFlag into
 * the checkout content and then resets the flag to 0. Alerts are routed by code: 22010 to the
 * gift-choosing dialog, 44001 to the second-kill alert, and anything else to handleCheckoutError.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CheckoutWrongItem;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.module.shopping.checkout.CheckoutWrongItemAdapter;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

//  点击结算按钮的回调
final class CheckoutCallback extends ApiCallback<OrderCheckoutInfo> {
    /**
     * Also read by WrongItemsDismissListener to reach the fragment.
     */
    final ShoppingCartFragment fragment;

    CheckoutCallback(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(fragment.getActivity() != null){
            ((BaseActivity)fragment.getActivity()).dismissProgressLoading();
        }
    }

    @Override
    public void onSuccess(BaseDTO data) {
        super.onSuccess(data);
        if (fragment.getActivity() != null) {
            OrderCheckoutInfo checkoutInfo = (OrderCheckoutInfo) data;
            if(checkoutInfo != null && checkoutInfo.content != null){
                if (checkoutInfo.content.hasWrongItems()) {
                    final FragmentActivity activity = fragment.getActivity();
                    ArrayList<CheckoutWrongItem> wrongItems = checkoutInfo.content.wrong_items;
                    DialogInterface.OnClickListener dismissListener = new WrongItemsDismissListener(this);
                    MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
                    dialog.setItemAdapter(new CheckoutWrongItemAdapter(activity, wrongItems), null);
                    dialog.setSingleButton(R.string.confirm, dismissListener);
                    dialog.hideTitle();
                    // Touching outside does not close the dialog; the confirm button closes it and
                    // reloads the cart.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    return;
                }
                EventTracker.onEventCheckoutClick();
                // SecondKillCheckoutListener sets the flag to 1 before calling checkout. Resetting
                // it to 0 after the hand-off keeps it from carrying into the next checkout.
                checkoutInfo.content.secondKillCheckoutLimitFlag = fragment.secondKillFlag;
                ActivityNavigator.openCheckOutForResult(fragment.getActivity(), checkoutInfo.content, CheckOutActivity.CheckoutType.Product);
                fragment.secondKillFlag = 0;// 用完之后，重置
            }
        }
    }

    @Override
    public void onAlert(BaseDTO data) {
        if (fragment.getActivity() != null && data != null) {
            if (22010 == data.code) {
                // The alert object is cast to OrderCheckoutInfo here, so a code 22010 reply must
                // be of that type.
                OrderCheckoutInfo checkoutInfo = (OrderCheckoutInfo) data;
                fragment.showChooseGiftDialog(fragment.getActivity(), checkoutInfo);
            } else if (44001 == data.code) {
                fragment.showSecondKillAlert(fragment.getActivity(), data);
            } else {
                fragment.handleCheckoutError(fragment.getActivity(), data);
            }
        }
    }
}
