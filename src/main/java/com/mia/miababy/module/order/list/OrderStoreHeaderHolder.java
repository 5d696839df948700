/*
 * Shows one order's header: status text, store name, and an arrow present only when the store has
 * a link. bindOrder stores the order that onClick later reads, so it must run before the header
 * can be tapped. A tap opens the store URL through ActivityNavigator only when it is non-empty.
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.utils.ActivityNavigator;

public final class OrderStoreHeaderHolder implements View.OnClickListener {

    private Activity activity;
    private View headerView;
    private TextView statusText, storeNameText;
    private MYOrder order;
    private LinearLayout mainLayout;
    private View divider;
    private ImageView arrowView;

    public OrderStoreHeaderHolder(Activity activity) {
        this.activity = activity;

        headerView = LayoutInflater.from(this.activity).inflate(R.layout.orderlist_status_header, null);

        // Shown only for the first row, position 0, through setDividerVisibility.
        divider = headerView.findViewById(R.id.fist);
        statusText = (TextView) headerView.findViewById(R.id.orderState);
        storeNameText = (TextView) headerView.findViewById(R.id.storeName);
        mainLayout = (LinearLayout) headerView.findViewById(R.id.header_main_view);
        arrowView = (ImageView) headerView.findViewById(R.id.arrow);

        mainLayout.setOnClickListener(this);
    }

    public View getView(){
        return headerView;
    }

    public void setDividerVisibility(int position) {
        divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs a non-null order whose orderStatusTime is non-null.
     */
    public void bindOrder(MYOrder order) {
        this.order = order;

        // Orders where isGroupon is true show groupon_status_name; all others show status_name.
        if (this.order.isGroupon()) {
            statusText.setText(this.order.orderStatusTime.groupon_status_name);
        } else {
            statusText.setText(this.order.orderStatusTime.status_name);
        }

        if (this.order.storeInfo != null) {
            storeNameText.setText(this.order.storeInfo.store_name);

            // A null or empty store_url hides the arrow; any other value shows it, matching the
            // tap check in onClick.
            boolean visibility = !TextUtils.isEmpty(this.order.storeInfo.store_url);
            arrowView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        } else {
            // Without store info the name is cleared and the arrow hidden, so nothing from an
            // earlier bind remains.
            storeNameText.setText("");
            arrowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_main_view:
                // Same test as the arrow's visibility, so a tap does something exactly when the
                // arrow is shown.
                if(this.order.storeInfo != null && !TextUtils.isEmpty(this.order.storeInfo.store_url)) {
                    ActivityNavigator.openUrl(activity, this.order.storeInfo.store_url);
                }
                break;
            default:
                break;
        }
    }

}
