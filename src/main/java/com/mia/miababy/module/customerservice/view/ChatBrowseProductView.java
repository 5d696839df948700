/*
 * Renders one browsed product as a tappable card in the customer service chat and, when tapped,
 * sends it as a product message. Call setData first to fill the image and name. A click then sends
 * the stored product through ChatManager and afterwards tells the optional ProductClickListener.
 */
package com.mia.miababy.module.customerservice.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.customerservice.model.ChatBrowseProduct;
import com.mia.miababy.utils.chat.ChatManager;

public final class ChatBrowseProductView extends FrameLayout implements View.OnClickListener {

    private ProductClickListener clickListener;
    private SimpleDraweeView productImageView;
    private TextView productNameView;
    private ChatBrowseProduct browseProduct;

    public ChatBrowseProductView(@NonNull Context context) {
        super(context);

        // Inflates the card layout into this frame so the two child views below can be looked up.
        inflate(context, R.layout.customerservice_chat_send_browse_product, this);

        productImageView = (SimpleDraweeView) findViewById(R.id.product_image);
        productNameView = (TextView) findViewById(R.id.product_name);

        this.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Before setData runs there is no product, so a click only reaches the listener.
        if (browseProduct != null) {
            ChatManager.sendProductMessage(browseProduct);
        }

        if (clickListener != null) {
            clickListener.onProductClick();
        }
    }

    /**
     * The product must not be null, since its fields are read straight away.
     */
    public final void setData(ChatBrowseProduct browseProduct) {
        this.browseProduct = browseProduct;
        productImageView.setImageURI(browseProduct.imageUrl);
        productNameView.setText(browseProduct.name);
    }

    public final void setOnProductClickListener(ProductClickListener listener) {
        this.clickListener = listener;
    }
}
