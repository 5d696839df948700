/*
 * Holds the views of one error row: the constructor inflates the row layout with the adapter's
 * context and caches its views, and bind copies a CheckoutWrongItem's image, name, quantity and
 * error tip into them. The adapter keeps the holder as the row's tag, and bind fully overwrites
 * all four views each time.
 */
package com.mia.miababy.module.shopping.checkout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CheckoutWrongItem;

final class CheckoutWrongItemHolder {

    final CheckoutWrongItemAdapter adapter;
    private View rootView;
    private SimpleDraweeView productImage;
    private TextView productNameText, productNumText, tipsText;

    public CheckoutWrongItemHolder(CheckoutWrongItemAdapter adapter) {
        this.adapter = adapter;
        this.rootView = LayoutInflater.from(adapter.context).inflate(R.layout.checkout_wrong_item, null);
        this.productImage = (SimpleDraweeView) this.rootView.findViewById(R.id.product_imageView);
        this.productNameText = (TextView) this.rootView.findViewById(R.id.product_name_textView);
        this.productNumText = (TextView) this.rootView.findViewById(R.id.product_num_textView);
        this.tipsText = (TextView) this.rootView.findViewById(R.id.text_tips_textView);
    }

    public final View getView() {
        return this.rootView;
    }

    public final void bind(CheckoutWrongItem object) {
        ImageLoader.display(object.item_pic, this.productImage);
        this.productNameText.setText(object.item_name);
        // Quantity is prefixed with a capital X, e.g. item_quantity 2 shows "X2", while the
        // checkout product row uses a lowercase x.
        this.productNumText.setText("X" + object.item_quantity);
        this.tipsText.setText(object.item_error_tips);
    }
}
