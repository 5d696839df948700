/*
 * Binds one flash-sale entry (SecondListItemInfo) to a vertical card: image, title, active price
 * with its ¥ sign sized from R.dimen.sp24, market price in a DeleteLineTextView, a not-started tag
 * and a stock flag. A null entry is ignored.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.utils.NumberFormatUtils;

/**
 * 普通秒杀子项
 */
public class HomeModuleSecondKillItemView extends LinearLayout {

    /**
     * Last entry bound; a null bind call keeps this and all views unchanged.
     */
    private SecondListItemInfo info;

    private SimpleDraweeView imageView;
    private ImageView markImage;
    private TextView flagView;
    private MiaTextView nameView;
    private TextView priceView;
    private DeleteLineTextView originalPriceView;


    public HomeModuleSecondKillItemView(Context context) {
        this(context, null);
    }

    public HomeModuleSecondKillItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleSecondKillItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        inflate(context, R.layout.outlet_home_module_second_kill_item_view, this);
        imageView = (SimpleDraweeView) findViewById(R.id.item_image);
        markImage = (ImageView) findViewById(R.id.item_mark);
        flagView = (TextView) findViewById(R.id.flag);
        nameView = (MiaTextView) findViewById(R.id.name);
        priceView = (TextView) findViewById(R.id.price);
        originalPriceView = (DeleteLineTextView) findViewById(R.id.orignal_price);
    }

    public final void bind(SecondListItemInfo info) {
        if (info != null) {
            this.info = info;
            ImageLoader.display(this.info.productPic, imageView);
            nameView.setText(this.info.productTitle);
            String priceStr = "¥"+ NumberFormatUtils.format(this.info.productActivePrice);
            // The Unicode escape makes the regex match one or more ¥ signs. The pattern and the
            // sp24 size go to SpanBuilder, and in "¥12.5" the pattern matches only the first
            // character.
            SpannableString price = new SpanBuilder(priceStr, "\\\u00A5+")
                    .textSizeRes(R.dimen.sp24)
                    .build();
            priceView.setText(price);
            String originalPriceStr = "¥"+ NumberFormatUtils.format(this.info.productMarketPrice);
            originalPriceView.setText(originalPriceStr);
            // tabStatus 0 shows the mark image with the not-started drawable; any other status
            // hides it.
            if (info.tabStatus == 0) {
                markImage.setVisibility(VISIBLE);
                markImage.setImageResource(R.drawable.second_kill_home_tag_will_begin);
            } else {
                markImage.setVisibility(GONE);
            }
            // 根据库存显示状态
            if (info.tabStatus == 1) {
                // Only for tabStatus 1: the flag shows when stock is exactly 0. For other statuses
                // the flag keeps the visibility it already had.
                this.flagView.setVisibility(this.info.productStock == 0 ? VISIBLE : GONE);
            }
        }
    }

}
