/*
 * Handles taps on the rows built by PopupAdapter. Position 0 opens the share-records screen and
 * position 1 opens the popup's popupText as a URL or scheme. Both choices then dismiss the popup
 * window; any other position is ignored.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.utils.ActivityNavigator;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final CouponPopupWindow popup;

    PopupItemClickListener(CouponPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                ActivityNavigator.openCouponShareRecords(this.popup.context);
                this.popup.popupWindow.dismiss();
                break;
            case 1:
                ActivityNavigator.openUrlOrScheme(this.popup.context, this.popup.popupText);
                this.popup.popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
