/*
 * Shows a header banner in the order list with the tip text from OrderIndentifyInfo, and opens the
 * WeChat Pay identity screen when tapped; setData hides it when there is no tip.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.OrderIndentifyInfo;
import com.mia.miababy.utils.ActivityNavigator;

/**
 * 微信支付认证提醒header
 */
public class OrderNoticeHeaderView extends LinearLayout implements View.OnClickListener {

    private TextView noticeTextView;
    public View wholeView;
    private Context context;

    public OrderNoticeHeaderView(Context context) {
        this(context, null);
    }

    public OrderNoticeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderNoticeHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this view as root returns the root itself, so wholeView is this layout
        // and the click listener covers the whole banner.
        wholeView = inflate(context, R.layout.wechat_pay_indentify_order_list_top_layout, this);
        wholeView.setOnClickListener(this);
        noticeTextView = (TextView) findViewById(R.id.notice_textView);
        this.context = context;
    }

    public View getWholeView() {
        return wholeView;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openWeChatPayIdentify(context);
    }

    public void setData(OrderIndentifyInfo data) {
        // Null data or a null or empty tip sets GONE, so the banner takes no space; otherwise the
        // tip is shown and the banner made visible.
        if (data == null || TextUtils.isEmpty(data.tip)) {
            setVisibility(View.GONE);
        } else {
            noticeTextView.setText(data.tip);
            setVisibility(View.VISIBLE);
        }
    }
}
