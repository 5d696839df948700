/*
 * Fills the order and product card layouts registered in ChatManager.initialize from the string
 * array carried by a custom chat message. It then attaches click listeners that open the order
 * page or the product detail. The type number selects which slots are read, and the slot order
 * matches what ChatManager.sendOrderMessage and sendProductMessage build.
 */
package com.mia.miababy.utils.chat;

import android.view.View;
import android.widget.TextView;

import cn.xiaoneng.uiapi.OnCustomMsgListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.exp.R;

final class CustomMsgListener implements OnCustomMsgListener {
    CustomMsgListener() {}

    @Override
    public final void setCustomViewFromDB(View view, int type, String[] params) {
        // Any type other than 1 or 2 leaves the view untouched.
        switch (type) {
            case 1:
                // A short params array, a missing view id or a wrong view class throws here. The
                // exception is printed, and views set before the failure keep their values.
                try {
                    String orderCode = params[0];
                    String orderStatus = params[1];
                    String orderUrl = params[2];
                    String productName = params[3];
                    String productPrice = params[4];
                    String productImage = params[5];

                    ((SimpleDraweeView) view.findViewById(R.id.product_image)).setImageURI(productImage);
                    ((TextView) view.findViewById(R.id.product_name)).setText(productName);
                    ((TextView) view.findViewById(R.id.product_price)).setText(productPrice);
                    ((TextView) view.findViewById(R.id.order_code)).setText(orderCode);
                    ((TextView) view.findViewById(R.id.order_status)).setText(orderStatus);
                    View orderCard = view.findViewById(R.id.order_product_card);
                    // The tag carries the url that OrderCardClickListener reads on click.
                    orderCard.setTag(orderUrl);
                    orderCard.setOnClickListener(new OrderCardClickListener());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                try {
                    String productId = params[0];
                    String productName = params[1];
                    // Slot 2 is skipped; the card shows only the id, name and image.
                    String productImage = params[3];
                    String productUrl = params[4];

                    ((SimpleDraweeView) view.findViewById(R.id.product_image)).setImageURI(productImage);
                    ((TextView) view.findViewById(R.id.product_name)).setText(productName);
                    ((TextView) view.findViewById(R.id.product_id)).setText(productId);
                    View productCard = view.findViewById(R.id.product_card);
                    // Despite the variable name, slot 4 holds the product id from
                    // sendProductMessage, which ProductCardClickListener passes to
                    // openProductDetailById.
                    productCard.setTag(productUrl);
                    productCard.setOnClickListener(new ProductCardClickListener());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }
}
