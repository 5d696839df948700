/*
 * A RelativeLayout that inflates the cart message layout into itself, tints its background, and
 * shows a title line and an icon. The title area becomes visible only when text is set through a
 * setCartMessage overload. Nothing here hides it again.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartMessage;

/**
 * 购物车描述信息
 */
public final class CartTipsView extends RelativeLayout {
    
    private Context context;
    
    private TextView titleText;
    private ImageView messageIcon;
    
    private RelativeLayout titleLayout;
    
    public CartTipsView(Context context) {
        super(context);
        this.context = context;
        
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, so the finds below search the whole message layout.
        View view = LayoutInflater.from(context).inflate(R.layout.shoppingcart_message, this);
        view.setBackgroundColor(getResources().getColor(R.color.shopping_cart_message_bg));
        
        this.titleLayout = (RelativeLayout) view.findViewById(R.id.msg_title);
        this.titleText = (TextView) view.findViewById(R.id.msg_title_textView);
        this.messageIcon = (ImageView) view.findViewById(R.id.message_icon_imageView);
    }

    /**
     * 设置描述信息
     */
    public final void setCartMessage(MYCartMessage message) {
        // A null message leaves the previous text and visibility untouched.
        if (message != null) {
            this.titleText.setText(message.content);
            this.titleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置描述文字
     */
    public final void setCartMessage(String message) {
        // Unlike the object overload, this reveals the title area even for null or empty text.
        this.titleText.setText(message);
        this.titleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置消息图标
     */
    public final void setMessageIcon(int drawable) {
        this.messageIcon.setImageResource(drawable);
    }
}
