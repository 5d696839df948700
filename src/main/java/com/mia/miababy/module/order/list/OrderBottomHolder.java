/*
 * Builds one order row's footer: item count, total price, and a horizontal RecyclerView of action
 * buttons. OrderButtonAdapter reads this holder's package-private orderInfo and listener at bind
 * time, so bindOrder (and setListener) must run before buttons are bound to show the right order
 * and callbacks.
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.OrderListbaseInfo;

public final class OrderBottomHolder {

    private Context context;
    private View view;
    private RecyclerView buttonList;
    private TextView productTotalText, totalPriceText;
    private View dividerLine;
    /**
     * Package-private so OrderButtonAdapter can read the bound order for each button.
     */
    OrderListbaseInfo orderInfo;
    /**
     * Handed to every button view as it is bound; null until setListener is called.
     */
    OrderActionListener listener;
    private OrderButtonAdapter buttonAdapter;

    public OrderBottomHolder(Activity activity) {
        this.context = activity;

        view = LayoutInflater.from(this.context).inflate(R.layout.order_list_item_bottom, null);
        productTotalText = (TextView) view.findViewById(R.id.productTotal);
        totalPriceText = (TextView) view.findViewById(R.id.totalPrice);
        buttonList = (RecyclerView) view.findViewById(R.id.buttonContainer);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        buttonList.setLayoutManager(layoutManager);
        buttonList.addItemDecoration(new OrderButtonSpacingDecoration(this));

        dividerLine = view.findViewById(R.id.dividerLine);

        buttonAdapter = new OrderButtonAdapter(this);
        buttonList.setAdapter(buttonAdapter);
    }

    public View getView(){
        return view;
    }

    public void bindOrder(OrderListbaseInfo orderInfo) {
        this.orderInfo = orderInfo;
        productTotalText.setText(ResourceUtils.getString(R.string.order_list_product_amount,orderInfo.order_item_num));
        totalPriceText.setText(ResourceUtils.getString(R.string.order_list_total_price, orderInfo.pay_all_price + ""));

        // The adapter gets the order's own list reference, and notifyDataSetChanged rebinds every
        // button from it.
        buttonAdapter.buttons = this.orderInfo.buttonInfos;
        buttonAdapter.notifyDataSetChanged();

        // The divider shows only when there is at least one button; a null list and an empty list
        // both hide it.
        if (this.orderInfo.buttonInfos == null || this.orderInfo.buttonInfos.isEmpty()) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }
}
