/*
 * Shows an order's latest logistics change as a tappable row. setDate stores the info, loads
 * sheet_img into the icon, and writes the newest change remark and its time, with the remark
 * prefixed by a sheet-number badge when sheet_num is present. A tap anywhere on the row records an
 * analytics event and opens the logistics screen with the stored order code and sheet code.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.utils.ImageSpanBuilder;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.model.MYExpress_item;
import com.mia.miababy.model.MYOrderLogisticsInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class OrderDetailLogisticsItemView extends FrameLayout implements View.OnClickListener {

    /**
     * Kept from the last setDate call so onClick can read it. While it is null, taps do nothing.
     */
    private MYOrderLogisticsInfo logisticsInfo;

    private SimpleDraweeView icon;
    private TextView newLogistics;
    private TextView logisticsTime;

    public OrderDetailLogisticsItemView(Context context) {
        super(context);
        inflate(context, R.layout.order_detail_logistics, this);

        icon = (SimpleDraweeView) findViewById(R.id.logistics_icon);
        newLogistics = (TextView) findViewById(R.id.new_logistics);
        logisticsTime = (TextView) findViewById(R.id.logistics_time);

        // The listener is on the whole row, so any tap inside it triggers onClick.
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (logisticsInfo != null) {
            EventTracker.onEventOrderListLogisticsClick();
            ActivityNavigator.openLogistics(getContext(), logisticsInfo.OrderCode, logisticsInfo.sheet_code, (MYExpress_info) null);
        }
    }

    public final void setDate(MYOrderLogisticsInfo data) {
        logisticsInfo = data;
        // If data or express_change_info is null, only the stored field changes and the child
        // views keep what they showed before.
        if (logisticsInfo != null && logisticsInfo.express_change_info != null) {
            MYExpress_item item = logisticsInfo.express_change_info;
            ImageLoader.display(logisticsInfo.sheet_img, icon);
            // With no sheet number, the remark is shown as plain text with no badge.
            if (TextUtils.isEmpty(logisticsInfo.sheet_num)) {
                newLogistics.setText(item.change_remark);
            } else {
                String sheetCode = logisticsInfo.sheet_num;
                String text = sheetCode + " " + item.change_remark;

                // the sheet number is drawn as a badge in front of the remark
                ImageSpan imageSpan = new ImageSpanBuilder(R.drawable.order_detail_logistics_icon_bg, sheetCode).textColor(Color.WHITE).textSize(11f).paddingHorizontal(3f).paddingVertical(1.5f).build();
                // The span covers only the first sheetCode.length() characters. For example,
                // sheet_num "2" and remark "Shipped" give "2 Shipped"; the span covers index 0 to
                // 1, so only "2" is drawn as the badge, and the space keeps it apart from the
                // remark.
                SpannableString spannable = new SpanBuilder(text, 0, sheetCode.length()).span(imageSpan).build();
                newLogistics.setText(spannable);
            }
            // The time comes from the same change item as the remark.
            logisticsTime.setText(item.change_time);
        }
    }
}
