/*
 * List header that shows one CartMessageView per cart message in a vertical layout above a bottom
 * line. setMessages rebuilds the children on each call, and each new view receives the listener
 * held at that moment. setListener must therefore come before setMessages for the listener to
 * reach the views.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartMessage;

import java.util.ArrayList;

//购物车 listview 的 header 控件
public final class CartMessageHeader extends FrameLayout {

    private LinearLayout messageLayout;
    private CartMessageListener listener;
    private View bottomLine;

    public CartMessageHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cart_listview_header, this);
        this.messageLayout = (LinearLayout) findViewById(R.id.cart_message_linearlayout);
        this.bottomLine = findViewById(R.id.bottomLine);
    }

    public void setMessages(ArrayList<MYCartMessage> messages) {
        // A null or empty list hides both the layout and the line without clearing the old
        // children; those are cleared on the next non-empty call.
        if (messages == null || messages.size() <= 0) {
            messageLayout.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            return;
        }

        // Old message views are removed first so repeated calls do not stack them.
        messageLayout.removeAllViews();
        messageLayout.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.VISIBLE);

        int size = messages.size();
        Context context = getContext();
        if (context == null) {
            return;
        }

        for (int i = 0; i < size; i++) {
            MYCartMessage message = messages.get(i);
            CartMessageView cartMessage = new CartMessageView(context);
            cartMessage.setCartMessage(message);
            cartMessage.setListener(this.listener);
            messageLayout.addView(cartMessage);
        }
    }

    public void setListener(CartMessageListener listener) {
        this.listener = listener;
    }

}
