/*
 * Shows one second-kill product cell with an image, the title and brand, a discount, the active
 * price and a struck-through market price, and opens that item's detail page on tap. bind stores
 * the item id as the view tag and onClick reads it back, so bind must run before a tap.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

public final class SecondKillItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView imageView;
    private TextView nameView;
    private TextView discountView;
    private TextView killPriceView;
    private TextView marketPriceView;

    public SecondKillItemView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(this.getContext(), R.layout.kid_clothes_second_kill_item, this);

        this.imageView = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.nameView = (TextView) this.findViewById(R.id.product_name_and_brand);
        this.discountView = (TextView) this.findViewById(R.id.discount);
        this.killPriceView = (TextView) this.findViewById(R.id.second_kill_price);
        this.marketPriceView = (TextView) this.findViewById(R.id.market_price);

        this.setOnClickListener(this);
    }

    public final void bind(SecondListItemInfo data) {
        ImageLoader.display(data.productPic, this.imageView);
        // productTitle must not be null, because the StringBuilder constructor rejects null. A
        // non-empty brand is added after one space, so title "Coat" and brand "X" give "Coat X".
        StringBuilder builder = new StringBuilder(data.productTitle);
        if (!TextUtils.isEmpty(data.brand_name)) {
            builder.append(" " + data.brand_name);
        }
        this.nameView.setText(builder);

        this.discountView.setText(data.discount);
        // The yuan sign is prefixed to the NumberFormatUtils.format output.
        this.killPriceView.setText("¥" + NumberFormatUtils.format(data.productActivePrice));

        // The market price gets the same yuan prefix and formatting, then a strike-through span
        // over the whole string.
        String market = "¥" + NumberFormatUtils.format(data.productMarketPrice);
        this.marketPriceView.setText(new SpanBuilder(market, 0).strikeThrough().build());

        // The click handler casts this tag to String.
        this.setTag(data.itemId);
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openKidClothesSecondKillItem(this.getContext(), (String) this.getTag());
    }
}
