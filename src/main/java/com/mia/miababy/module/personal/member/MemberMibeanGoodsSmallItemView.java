/*
 * Renders one compact goods cell of the horizontal member strip. The cell has a picture, an
 * optional activity-sign icon, a title with an optional tag image, the bean text, the sale price
 * and a struck-through market price. bind fills all of these from a MemberContextBlock and keeps
 * target_url, which a tap on the cell opens. The sign icon loads asynchronously through
 * GoodsTagImageCallback, which writes into tipsIcon.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.util.TagSpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductMark;
import com.mia.miababy.model.MemberContextBlock;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

public final class MemberMibeanGoodsSmallItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView picView;
    /**
     * Package-visible so that GoodsTagImageCallback can set the loaded bitmap.
     */
    ImageView tipsIcon;
    private TextView titleView;
    private TextView descView;
    private TextView deductionPriceView;
    private TextView marketPriceView;

    public MemberMibeanGoodsSmallItemView(Context context) {
        super(context);

        inflate(this.getContext(), R.layout.member_mibean_goods_small_item, this);
        this.setOrientation(VERTICAL);

        // Right after inflate the view has no parent, so the params are null at this point, and a
        // fixed width of 105dp with wrap-content height is set.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(DensityUtil.dpToPx(105.0f), RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        this.setLayoutParams(layoutParams);

        this.picView = (SimpleDraweeView)findViewById(R.id.goodsImage);
        tipsIcon = (ImageView) this.findViewById(R.id.tips_icon);
        titleView = (TextView)this.findViewById(R.id.goodsTitle);
        descView = (TextView)this.findViewById(R.id.desc);
        deductionPriceView = (TextView)this.findViewById(R.id.deduction_price);
        marketPriceView = (TextView)this.findViewById(R.id.market_price);
        this.setOnClickListener(this);
    }

    private String itemId;
    private String targetUrl;

    public final void bind(MemberContextBlock item) {
        if (item == null) {
            return;
        }
        this.itemId = item.item_id;
        if (item.pic != null) {
            ImageLoader.display(item.pic.getUrl(), picView);
        }
        // Only the first activity sign is used; when there is none, the icon is hidden.
        if (item.item_activity_sign == null || item.item_activity_sign.isEmpty()) {
            tipsIcon.setVisibility(GONE);
        } else {
            // The icon becomes visible at once, and the callback fills in the bitmap later.
            ImageLoader.loadBitmap(item.item_activity_sign.get(0).pic, new GoodsTagImageCallback(this));
            tipsIcon.setVisibility(VISIBLE);
        }
        this.targetUrl = item.target_url;
        titleView.setText(this.formatTitle(item));
        descView.setText(item.mibean_txt);



        // Example: a sale price that formats as 59 gives "¥59", and only the leading yuan sign is
        // drawn at 10sp.
        String deductionPriceStr = "\u00a5" + NumberFormatUtils.format(item.sale_price);
        SpannableString deductionPriceSS = new SpanBuilder(deductionPriceStr, "\u00a5", (byte)0).setAbsoluteSize(DensityUtil.spToPx(10.0f)).build();
        deductionPriceView.setText(deductionPriceSS);

        String marketPriceStr = "\u00a5" + NumberFormatUtils.format(item.market_price);
        // The whole market price string, including the sign, is struck through from index 0.
        SpannableString marketPriceSS = new SpanBuilder(marketPriceStr, 0).setStrikethrough().build();
        marketPriceView.setText(marketPriceSS);
    }

    private SpannableString formatTitle(MemberContextBlock item) {
        // Only the first item_sign mark counts; a null or empty list, or an empty name, leaves the
        // title plain.
        MYProductMark mark = item.item_sign != null && item.item_sign.size() > 0 ? item.item_sign.get(0) : null;
        String title = item.title;
        String tags = mark == null ? null : mark.name;

        if (TextUtils.isEmpty(tags)) {
            return new SpannableString(title);
        }

        // the first mark's name is drawn as a tag image in front of the title
        ImageSpan tag = new TagSpanBuilder(R.drawable.personal_member_mibean_product_tag_bg, tags)
                .setTextColor(Color.WHITE)
                .setTextSize(9.0f)
                .setHorizontalPadding(2.0f)
                .setVerticalPadding(2.0f)
                .build();
        // Two spaces separate tag and title. Example: tag "Hot" and title "Milk" give "Hot  Milk",
        // and characters 0–3 are replaced by the tag image.
        return new SpanBuilder(String.format("%s  %s", tags, title), 0, tags.length()).setImageSpan(tag).build();
    }

    @Override
    public final void onClick(View v) {
        // targetUrl comes from the most recent bind.
        ActivityNavigator.openUrlOrScheme(this.getContext(), this.targetUrl);
    }
}
