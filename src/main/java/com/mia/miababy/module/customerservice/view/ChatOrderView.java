/*
 * Shows one order as a tappable card in the customer service chat and sends it as an order message
 * when tapped. setData stores the order and fills in code, time, image, name, price and status. A
 * click sends the stored order through ChatManager, then calls the optional
 * OrderProductClickListener.
 */
package com.mia.miababy.module.customerservice.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.customerservice.model.ChatOrder;
import com.mia.miababy.utils.chat.ChatManager;

public final class ChatOrderView extends FrameLayout implements View.OnClickListener {

    private ChatOrder order;
    private OrderProductClickListener orderClickListener;

    private TextView orderCodeView;
    private TextView orderTimeView;
    private SimpleDraweeView productImageView;
    private TextView productNameView;
    private TextView priceView;
    private TextView statusView;

    public ChatOrderView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.customerservice_chat_send_order_product, this);

        orderCodeView = (TextView) findViewById(R.id.order_code);
        orderTimeView = (TextView) findViewById(R.id.order_time);
        productImageView = (SimpleDraweeView) findViewById(R.id.product_image);
        productNameView = (TextView) findViewById(R.id.product_name);
        priceView = (TextView) findViewById(R.id.product_price);
        statusView = (TextView) findViewById(R.id.order_status);

        this.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Without a prior setData only the listener is called.
        if (order != null) {
            ChatManager.sendOrderMessage(order);
        }

        if (orderClickListener != null) {
            orderClickListener.onOrderProductClick();
        }
    }

    /**
     * The order must not be null, since every field is read at once.
     */
    public final void setData(ChatOrder order) {
        this.order = order;

        // Labels the code, so an order code of 123 shows as 订单号：123.
        orderCodeView.setText("订单号：" + order.orderCode);
        orderTimeView.setText(order.orderTime);
        productImageView.setImageURI(order.imageUrl);
        productNameView.setText(order.name);
        // Prefixes the yuan sign, so a price of 99.00 shows as ¥99.00.
        priceView.setText("¥" + order.price);
        statusView.setText(order.status);
    }

    public final void setOnOrderProductClickListener(OrderProductClickListener listener) {
        this.orderClickListener = listener;
    }
}
