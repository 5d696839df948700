/*
 * Builds the header of the trial detail page by inflating a layout into this LinearLayout, caching
 * its child views once in initViews and filling them from a TrialItem in bindData. Every
 * constructor calls initViews, so the fields are set before bindData can run. The banner gets the
 * header picture URLs and the price is drawn struck through. The quantity and applicant counts
 * have only their digits colored and enlarged through SpanBuilder. Taps on the protocol label go
 * to ProtocolClickListener.
 */
package com.mia.miababy.module.trial.detail.header;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.BannerView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.TrialItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请活动详情页的头部view
 */
public class TrialDetailHeaderView extends LinearLayout {

    private BannerView bannerView;// 轮播图
    private TextView titleView;// 标题
    private TextView priceView;// 价格
    private TextView partLimitView;// 限量多少份
    private TextView applicantsView;// 申请此商品的人数
    private TextView applicationTimeView;// 申请时间
    private TextView requirementsView;// 申请要求
    private TextView protocolView;// 申请协议
    /**
     * Reused across bindData calls and cleared only when the new item has a non-empty picture
     * list, so an item without pictures leaves the previous banner images in place.
     */
    private List<String> imageUrls = new ArrayList<>();

    public TrialDetailHeaderView(Context context) {
        super(context);
        this.initViews();
    }

    public TrialDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public TrialDetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    private void initViews() {
        inflate(this.getContext(), R.layout.trial_detail_header, this);
        bannerView = (BannerView) this.findViewById(R.id.trial_detail_header_bannerview);
        // A ratio of 1.0 gives the banner content equal width and height.
        bannerView.setContentAspectRatio(1.0F);
        titleView = (TextView) this.findViewById(R.id.trial_detail_header_title);
        priceView = (TextView) this.findViewById(R.id.trial_detail_header_price);
        // setFlags replaces every other flag on this view's paint with the strike-through flag
        // alone.
        priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        partLimitView = (TextView) this.findViewById(R.id.trial_detail_header_partlimit);
        applicantsView = (TextView) this.findViewById(R.id.trial_detail_header_numberofapplicants);
        applicationTimeView = (TextView) this.findViewById(R.id.trial_detail_header_application_time);
        requirementsView = (TextView) this.findViewById(R.id.trial_detail_header_requirements);
        protocolView = (TextView) this.findViewById(R.id.trial_detail_header_view_protocols);
        protocolView.setOnClickListener(new ProtocolClickListener(this));
    }

    public final void bindData(TrialItem item) {
        if(item != null) {
            if (item.header_pics != null && !item.header_pics.isEmpty()) {
                imageUrls.clear();
                for (MYImage image : item.header_pics) {
                    // Skips pictures whose URL is null or empty, so the banner receives only
                    // non-empty URLs.
                    if (!TextUtils.isEmpty(image.getUrl())) {
                        imageUrls.add(image.getUrl());
                    }
                }
                bannerView.setData(imageUrls);
            }

            titleView.setText(item.title);
            // INVISIBLE rather than GONE keeps the price's space in the layout when there is no
            // sale price.
            priceView.setVisibility(TextUtils.isEmpty(item.getSalePrice()) ? View.INVISIBLE : View.VISIBLE);
            priceView.setText(String.format("¥%s", item.getSalePrice()));
            // Styles just the number. For all_nums = 50 the text is 限量50份, and the span runs from
            // index 2 to 2 + 2 = 4, covering "50".
            SpanBuilder limitBuilder = new SpanBuilder("限量" + item.all_nums + "份", 2, ("" + item.all_nums).length() + 2)
                    .setColor(getResources().getColor(R.color.trial_center_bg_pink_color)).setSize(DensityUtil.spToPx(14.0F));
            partLimitView.setText(limitBuilder.build());
            // The span below covers indices 0 up to the digit count, so the format string must
            // begin with the count. For apply_nums = 123 the first three characters get the pink
            // 14sp style.
            String numberofapplicants = String.format(this.getContext().getString(R.string.trial_center_commodity_number), item.apply_nums);
            SpanBuilder numberBuilder = new SpanBuilder(numberofapplicants, 0, String.valueOf(item.apply_nums).length())
                    .setColor(getResources().getColor(R.color.trial_center_bg_pink_color)).setSize(DensityUtil.spToPx(14.0F));
            applicantsView.setText(numberBuilder.build());
            // Shows the dates as "start - end". A null date prints as "null" through
            // String.format.
            applicationTimeView.setText(String.format("%s - %s", item.trial_start_date, item.trial_end_date));
            requirementsView.setText(item.requirement);
        }
    }

    public BannerView getBannerview() {
        return bannerView;
    }
}
