/*
 * Renders one exchangeable product in the goods grid. bindGoods fills the image, an optional
 * activity badge loaded through MibeanItemImageCallback, a title prefixed with the first product
 * mark, a sold-out icon, the mibean text and the sale and struck-through market prices. Tapping
 * the cell opens the product detail page by item_id.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductMark;
import com.mia.miababy.model.MibeanExchangeGoods;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

public class MemberMibeanGoodItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView goodsImage;
    ImageView tipsIcon;
    private ImageView sellOutIcon;
    private TextView titleView;
    private TextView descView;
    private TextView deductionPrice;
    private TextView marketPrice;

    private MibeanExchangeGoods goods;

    public MemberMibeanGoodItemView(Context context) {
        this(context, null);
    }

    public MemberMibeanGoodItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberMibeanGoodItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.member_mibean_goods_item, this);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.color.white);

        this.goodsImage = (SimpleDraweeView) this.findViewById(R.id.goodsImage);
        this.tipsIcon = (ImageView) this.findViewById(R.id.tips_icon);
        this.sellOutIcon = (ImageView) this.findViewById(R.id.sellOutIcon);

        this.titleView = (TextView) this.findViewById(R.id.goodsTitle);
        this.descView = (TextView) this.findViewById(R.id.desc);
        this.deductionPrice = (TextView) this.findViewById(R.id.deduction_price);
        this.marketPrice = (TextView) this.findViewById(R.id.market_price);
        this.setOnClickListener(this);
    }

    public final void bindGoods(MibeanExchangeGoods goods) {
        if(goods != null) {
            this.goods = goods;
            // The image URL becomes null when pic is missing or its URL is empty.
            String imageUrl = goods.pic != null && !TextUtils.isEmpty(goods.pic.getUrl())  ? goods.pic.getUrl()  : null;


            ImageLoader.display(imageUrl, this.goodsImage);

            // Only the first activity sign is loaded. The icon is made visible at once, before the
            // image has loaded.
            if (goods.item_activity_sign != null && !goods.item_activity_sign.isEmpty()) {
                ImageLoader.loadImage(goods.item_activity_sign.get(0).pic, new MibeanItemImageCallback(this));
                this.tipsIcon.setVisibility(View.VISIBLE);
            } else {
                this.tipsIcon.setVisibility(View.GONE);
            }


            // Only the first item_sign mark is used, and a null or empty list means no mark.
            MYProductMark mark = goods.item_sign != null && goods.item_sign.size() > 0 ? goods.item_sign.get(0) : null;


            // With a mark, for example name "新品" and title "奶粉", the text is " 新品  奶粉". The span
            // runs from 0 to name length + 2 = 4, which covers the leading space, the name and one
            // space after it. It gets 9 text size and a RoundedBackgroundSpan.
            this.titleView.setText(TextUtils.isEmpty(mark == null ? null : mark.name)
                    ? new SpannableString ((goods.title))
                    : new SpanBuilder(String.format(" %s  %s", mark.name, goods.title), 0,mark.name.length()+2).textSize(9).span(new RoundedBackgroundSpan()).build());


            // Only statuses 0 and 2 change the sold-out icon; any other status leaves the
            // visibility from an earlier bind.
            if (goods.status == 0) {
                this.sellOutIcon.setVisibility(View.GONE);
            } else if (goods.status == 2) {
                this.sellOutIcon.setVisibility(View.VISIBLE);
            }

            this.descView.setText(goods.mibean_txt);
            String salePriceText = "¥"+NumberFormatUtils.format(goods.sale_price);
            // The sale price is prefixed with "¥", and SpanBuilder sets part of it to an absolute
            // 10sp size, converted to pixels.
            this.deductionPrice.setText(new SpanBuilder(salePriceText, "¥",(byte)0).absoluteTextSize(DensityUtil.sp2px(10f)).build());

            String  marketPriceText = "¥"+NumberFormatUtils.format(goods.market_price);
            // The market price, also prefixed with "¥", is struck through.
            this.marketPrice.setText(new SpanBuilder(marketPriceText,0).strikeThrough().build());
        }
    }

    @Override
    public void onClick(View view) {
        // Relies on bindGoods having run; with goods still null, reading item_id throws a
        // NullPointerException.
        ActivityNavigator.openProductDetailById(this.getContext(), goods.item_id);
    }
}
