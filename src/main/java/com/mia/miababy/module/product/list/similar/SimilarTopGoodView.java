/*
 * Card for the product at the top of the similar-goods grid, showing its image, title, optional
 * specification and price. The constructors inflate the layout and look up the four child views.
 * bindProduct then fills them from a SimilarProductInfo.
 */
package com.mia.miababy.module.product.list.similar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.NumberFormatUtils;

public class SimilarTopGoodView extends RelativeLayout {

    private TextView titleView;

    private TextView specView;

    private TextView priceView;

    private SimpleDraweeView imageView;

    public SimilarTopGoodView(Context context) {
        // The shorter constructors chain to the three-argument one, passing null attributes and
        // style 0.
        this(context, null);
    }

    public SimilarTopGoodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimilarTopGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.product_similar_top_good_item, this);

        // Sets a white background on the card.
        this.setBackgroundResource(R.color.white);

        this.imageView = (SimpleDraweeView) findViewById(R.id.goods_image);
        this.titleView = (TextView) findViewById(R.id.goods_title);
        this.specView = (TextView) findViewById(R.id.goods_spec);
        this.priceView = (TextView) findViewById(R.id.goods_price);
    }

    public final void bindProduct(SimilarProductInfo product) {
        // A null product leaves the view showing whatever it was bound to before.
        if(product == null)
            return;

        ImageLoader.display(product.imageUrl, this.imageView);

        this.titleView.setText(product.title);

        // With a specification present, the title is limited to one line so the specification line
        // fits below it. Without one, the specification is hidden and the title may use two lines.
        if(!TextUtils.isEmpty(product.specification)) {
            this.titleView.setMaxLines(1);
            this.specView.setVisibility(VISIBLE);
            this.specView.setText(product.specification);
        } else {
            this.specView.setVisibility(GONE);
            this.titleView.setMaxLines(2);
        }

        // The price is shown with a ¥ prefix and formatted by NumberFormatUtils.
        this.priceView.setText("¥" + NumberFormatUtils.format(product.price));
    }
}
