/*
 * Header of the return progress screen. The constructor inflates the layout and keeps the express
 * area hidden, and bindStatus later fills it from one MYOrderStatusInfo: countdown notice, order
 * detail rows, action buttons, logistics item and return address. The click listeners it installs
 * keep a reference to this view and read its activity, returnId, orderCode and listener fields
 * when tapped, so setReturnId, setOrderCode and setListener need to be called before the user
 * acts. Each bindStatus call attaches fresh listener objects that replace the previous ones.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.DateTimeUtils;

public final class RefundReturnHeadView extends LinearLayout {

    /**
     * Package-private so the listener classes in this package can read the return id, order code
     * and host activity directly.
     */
    String returnId;
    String orderCode;
    Activity activity;

    private LinearLayout expressLayout;
    private TextView addressView;
    private TextView tipsView;
    private LinearLayout addressLayout;
    private View orderItem;
    private View expressItem;
    /**
     * ReturnProductCallback notifies this listener when a cancel request succeeds. It must be set
     * before then, because the callback calls it without a null check.
     */
    ReturnSuccessListener listener;

    public RefundReturnHeadView(Activity context) {
        super(context, null);
        this.activity = context;

        inflate(context, R.layout.logistics_return_head, this);

        expressLayout = (LinearLayout) this.findViewById(R.id.express);
        tipsView = (TextView) this.findViewById(R.id.return_tips);
        orderItem = this.findViewById(R.id.headItem1);
        expressItem = this.findViewById(R.id.headItem2);
        addressView = (TextView) this.findViewById(R.id.return_address);
        addressLayout = (LinearLayout) this.findViewById(R.id.address_layout);

        // Starts hidden, so no part of the express area shows until bindStatus supplies data.
        expressLayout.setVisibility(View.GONE);
    }

    public final void bindStatus(MYOrderStatusInfo info) {
        expressLayout.setVisibility(View.VISIBLE);

        // A current_time of 0 means no countdown: the tip is hidden and the block below is
        // skipped.
        tipsView.setVisibility(info.current_time==0 ? View.GONE : View.VISIBLE);
        if (info.current_time != 0) {
            TextView tipsView = this.tipsView;
            // current_time is multiplied by 1000 to turn seconds into milliseconds. The long
            // literal makes the product a long, so a large value does not wrap as int arithmetic
            // could.
            MYRemainTime time = DateTimeUtils.splitRemainTime(info.current_time * 1000L);
            String timeStr;
            // Picks one of three formats. With at least one day left, it shows days and hours;
            // with no days, it shows hours and minutes, unless both are 0, where a fixed string
            // without arguments is used. For example, day 0, hour 0, minute 5 still takes the
            // hour-and-minute format with 0 and 5.
            if (time.day > 0) {
                timeStr = activity.getString(R.string.order_refund_return_order_time_day, time.day, time.hour);
            } else {
                if (time.hour == 0 && time.minute == 0) {
                    timeStr = activity.getString(R.string.order_refund_return_order_time_minute);
                } else {
                    timeStr = activity.getString(R.string.order_refund_return_order_time_hour, time.hour, time.minute);
                }
            }

            // highlight the remaining time inside the notice text
            String tipsStr = info.current_pre_notice + timeStr + info.current_end_notice;
            tipsView.setText(new SpanBuilder(tipsStr, timeStr).foregroundColor(getResources().getColor(R.color.return_order_time)).build());
        }


        View orderView = orderItem;

        LinearLayout operateLayout = (LinearLayout) orderView.findViewById(R.id.operate_layout);
        TextView copyOrderNumberView = (TextView) orderView.findViewById(R.id.copy_order_number);
        TextView addBtn = (TextView) orderView.findViewById(R.id.add_logistic_btn);
        TextView cannelBtn = (TextView) orderView.findViewById(R.id.cancel_btn);

        RelativeLayout orderStatusLayout = (RelativeLayout) orderView.findViewById(R.id.return_status_layout);
        RelativeLayout orderAmountLayout = (RelativeLayout) orderView.findViewById(R.id.return_price_layout);
        RelativeLayout returnCodeLayout = (RelativeLayout) orderView.findViewById(R.id.return_return_code_layout);
        RelativeLayout orderCodeLayout = (RelativeLayout) orderView.findViewById(R.id.return_order_code_layout);
        RelativeLayout orderCreateTimeLayout = (RelativeLayout) orderView.findViewById(R.id.return_create_time_layout);
        RelativeLayout refuseReasonLayout = (RelativeLayout) orderView.findViewById(R.id.return_refuse_reason_layout);

        TextView orderStatusView = (TextView) orderView.findViewById(R.id.refund_status_value);
        TextView orderAmountView = (TextView) orderView.findViewById(R.id.refund_price_value);
        TextView returnCodeView = (TextView) orderView.findViewById(R.id.refund_return_code_value);
        TextView orderCodeView = (TextView) orderView.findViewById(R.id.refund_order_code_value);
        TextView createTimeView = (TextView) orderView.findViewById(R.id.refund_create_time_value);
        TextView refuseReasonView = (TextView) orderView.findViewById(R.id.refund_refuse_reason_value);
        LinearLayout addLayout= (LinearLayout) orderView.findViewById(R.id.add_layout);
        LinearLayout cancelLayout= (LinearLayout) orderView.findViewById(R.id.cancel_layout);
        LinearLayout refundLayout = (LinearLayout) orderView.findViewById(R.id.urgeRefund_layout);

        View refundBtn = orderView.findViewById(R.id.refund_btn);
        // Each detail row below follows one rule: a non-empty value is written into its text view,
        // and an empty or null value hides the whole row.
        if (!TextUtils.isEmpty(info.status_name)) {
            orderStatusView.setText(info.status_name);
        } else {
            orderStatusLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.return_money)) {
            orderAmountView.setText(info.return_money);
        } else {
            orderAmountLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.return_id)) {
            returnCodeView.setText(info.return_id);
        } else {
            returnCodeLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.order_code)) {
            orderCodeView.setText(info.order_code);
        } else {
            orderCodeLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.created)) {
            createTimeView.setText(info.created);
        } else {
            orderCreateTimeLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.fail_reason)) {
            refuseReasonView.setText(info.fail_reason);
        } else {
            refuseReasonLayout.setVisibility(View.GONE);
        }

        copyOrderNumberView.setOnClickListener(new CopyOrderNumberListener(this, info));
        // Only the value 1 shows an action; any other value hides it.
        if(info.can_cancel == 1){
            cancelLayout.setVisibility(View.VISIBLE);
        }else{
            cancelLayout.setVisibility(View.GONE);
        }
        if(info.display_fill_sheet == 1){
            addLayout.setVisibility(View.VISIBLE);
        }else{
            addLayout.setVisibility(View.GONE);
        }

        if(info.display_urge_refund == 1){
            refundLayout.setVisibility(View.VISIBLE);
        }else{
            refundLayout.setVisibility(View.GONE);
        }

        // The action bar is shown when at least one of the three actions is. For example,
        // can_cancel 0, display_fill_sheet 1 and display_urge_refund 0 show the bar with only the
        // add-logistics entry.
        if(info.can_cancel == 1 || info.display_fill_sheet == 1 || info.display_urge_refund == 1){
            operateLayout.setVisibility(View.VISIBLE);
        }else{
            operateLayout.setVisibility(View.GONE);
        }

        // Listeners are attached even when their layouts are hidden; they read this view's fields
        // only when tapped.
        refundBtn.setOnClickListener(new RefundClickListener(this));
        addBtn.setOnClickListener(new AddLogisticClickListener(this, info));
        cannelBtn.setOnClickListener(new CancelClickListener(this));

        String expressLabel = activity.getString(R.string.order_refund_process_logistic_label);
        // The logistics item appears only with a non-empty sheet code; otherwise it is hidden and
        // none of its listeners change.
        if (!TextUtils.isEmpty(info.sheet_code)) {
            expressItem.setVisibility(View.VISIBLE);

            // The detail text is two lines, company then sheet code, each formatted into its own
            // string resource. It ends up in codeView, while companyView shows only the fixed
            // label.
            StringBuffer detail = new StringBuffer();
            detail.append(activity.getString(R.string.order_refund_salesreturn_express_company, info.express_company));
            detail.append("\n");
            detail.append(activity.getString(R.string.order_refund_salesreturn_sheet_code, info.sheet_code));

            // A new express info object copies just the three fields the logistics screen needs,
            // so ExpressClickListener does not hold the whole status object.
            MYExpress_info express_info = new MYExpress_info();
            express_info.sheet_code = info.sheet_code;
            express_info.express_company = info.express_company;
            express_info.express_change_list = info.express_change_list;

            View expressView = expressItem;
            TextView companyView = (TextView) expressView.findViewById(R.id.express_company);
            TextView codeView = (TextView) expressView.findViewById(R.id.sheet_code);
            TextView moreView = (TextView) expressView.findViewById(R.id.logistics_right_arrow);
            TextView changeAddressBtn = (TextView) expressView.findViewById(R.id.change_address_btn);

            companyView.setText(expressLabel);
            // Only is_show_change equal to 1 shows the change-address button; its listener is
            // attached in both cases.
            changeAddressBtn.setVisibility(info.is_show_change == 1 ? View.VISIBLE : View.GONE);
            changeAddressBtn.setOnClickListener(new ChangeAddressListener(this, info));

            expressItem.setOnClickListener(new ExpressClickListener(this, express_info));
            // the logistics item is only clickable when there are express changes to show
            boolean hasChange = express_info.express_change_list != null && express_info.express_change_list.size() > 0;
            // The arrow shares the same condition as the enabled state, so it shows exactly when
            // the item responds to taps.
            moreView.setVisibility(hasChange ? View.VISIBLE : View.GONE);
            expressItem.setEnabled(hasChange);

            codeView.setText(detail.toString());
        } else {
            expressItem.setVisibility(View.GONE);
        }

        // The text is set even when empty; only the surrounding layout is hidden for an empty or
        // null address.
        addressView.setText(info.return_address);
        addressLayout.setVisibility(TextUtils.isEmpty(info.return_address) ? View.GONE : View.VISIBLE);
    }

    public final void setListener(ReturnSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * Stored for RefundClickListener, which sends it as order_code.
     */
    public final void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public final void setReturnId(String returnId) {
        this.returnId = returnId;
    }

}
