/*
 * Shows one cart message line with a close icon and forwards taps to a CartMessageListener as a
 * boolean: true for the close icon, false for the message text. setCartMessage decides whether the
 * text is tappable. setListener must run before either view can be tapped, because onClick calls
 * the listener directly.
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

public final class CartMessageView extends RelativeLayout implements View.OnClickListener {
	private Context context;
	private TextView contentText;
	private ImageView closeButton;
	private RelativeLayout messageLayout;
	private CartMessageListener listener;

    public CartMessageView(Context context) {
        super(context);
        this.context = context;
        // Inflating with this as parent attaches the layout to the view itself, so the lookups
        // below search its children.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.new_shoppingcart_message, this);
        this.messageLayout = (RelativeLayout) rootView.findViewById(R.id.new_message_layout);
        this.contentText = (TextView) rootView.findViewById(R.id.new_message_content);
        this.closeButton = (ImageView) rootView.findViewById(R.id.new_message_close_btn);
        this.closeButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_message_close_btn:
                this.listener.onStateChanged(true);
                break;
            // This case is reachable only for Seckill messages, because only those get this view
            // as the text's click listener.
            case R.id.new_message_content:
                this.listener.onStateChanged(false);
                break;
        }
    }

	public final void setCartMessage(MYCartMessage cartMessage) {
		// A null message leaves the previous text and click state as they were.
		if (cartMessage != null) {
			this.contentText.setText(cartMessage.content);
			if (cartMessage.type == MYCartMessage.CartMsgType.Seckill) {
				this.contentText.setOnClickListener(this);
			} else {
				this.contentText.setOnClickListener(null);
			}
		}
	}

    public final void setListener(CartMessageListener listener) {
        this.listener = listener;
    }
}
