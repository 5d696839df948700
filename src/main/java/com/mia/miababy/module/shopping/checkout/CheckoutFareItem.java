/*
 * Builds one per-store summary row for checkout that shows freight, item count and amount to pay
 * for a CheckoutProductStoreItem. The constructor inflates the layout and looks up its views once;
 * bindStore then fills them and can be called again with another store, and getView hands the root
 * to the caller to add to its own container.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.CheckoutProductStoreItem;
import com.mia.miababy.utils.NumberFormatUtils;

public final class CheckoutFareItem {

    private View rootView;
    private Context context;
    private TextView freightFareText, productNumText, payMoneyText;
    private RelativeLayout fareLayout;
    private View middleLine;

    public CheckoutFareItem(Context context) {
        this.context = context;
        // Inflated with a null parent, so the layout_* attributes on the root of the XML take
        // effect only once the caller adds the view to a parent.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.checkout_fare_item, null);
        this.freightFareText = (TextView) this.rootView.findViewById(R.id.freight_fare_textView);
        this.productNumText = (TextView) this.rootView.findViewById(R.id.product_num_textView);
        this.payMoneyText = (TextView) this.rootView.findViewById(R.id.pay_money_textView);
        this.fareLayout = (RelativeLayout) this.rootView.findViewById(R.id.fare_relativeLayout);
        this.middleLine = this.rootView.findViewById(R.id.middleLine);
    }

    public final View getView() {
        return this.rootView;
    }

    public final void bindStore(CheckoutProductStoreItem object) {
        // Freight of zero or less hides both the freight row and its divider; only a positive
        // value shows them, e.g. 8 shows "¥" followed by the formatted 8.
        if (object.sub_ship_price > 0) {
            fareLayout.setVisibility(View.VISIBLE);
            middleLine.setVisibility(View.VISIBLE);
            this.freightFareText.setText("¥" + NumberFormatUtils.format(object.sub_ship_price));
        } else {
            fareLayout.setVisibility(View.GONE);
            middleLine.setVisibility(View.GONE);
        }

        // The quantity goes into the warehouse product count format string unformatted.
        this.productNumText.setText(String.format(this.context.getString(R.string.shopping_checkout_warehouse_product_num), object.sub_total_qty));
        // sub_pay_price is formatted by NumberFormatUtils.format first, so the string resource
        // receives it as text.
        this.payMoneyText.setText(String.format(this.context.getString(R.string.shopping_checkout_warehouse_pay), NumberFormatUtils.format(object.sub_pay_price)));
    }
}
