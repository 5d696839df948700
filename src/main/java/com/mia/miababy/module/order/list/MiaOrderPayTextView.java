/*
 * Shows an order's remaining pay time on a pay button, counts it down, and opens payment when the
 * button is tapped. setButtonInfo styles the button and registers this view as its click handler.
 * It also registers this view, through setOnCountDownListener, as the countdown callback.
 * setBottomOrderInfo then starts the inherited countdown from the order's end time. onTick
 * rewrites the label with the time left and onFinish rewrites it again when the countdown ends.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.model.OrderButtonInfo;
import com.mia.miababy.utils.DateTimeUtils;
import com.mia.miababy.utils.NumberFormatUtils;

public class MiaOrderPayTextView extends OrderListPayButton implements View.OnClickListener, RemainTimeCallback {

    private OrderButtonInfo buttonInfo;
    private Context context;
    private MYOrderInfos bottomOrderInfo;
    private OrderActionListener bottomOrderListener;

    public MiaOrderPayTextView(Context context) {
        this(context, null);
    }

    public MiaOrderPayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setMinWidth(DensityUtil.getDimenPixelSize(R.dimen.order_action_button_min_width));
    }

    /**
     * Only the enabled state changes here; the text color follows it through the color state list
     * set in setButtonInfo.
     */
    private void setEnableColor(boolean enable){
        this.setEnabled(enable);
    }

    /**
     * time is the number of milliseconds left; zero or negative disables the button without
     * starting a timer and leaves the current text unchanged.
     */
    private void setOrderRemainTime(long time) {
        if (time > 0) {
            MYRemainTime remainTime = DateTimeUtils.splitRemainTime(time);
            this.setText(ResourceUtils.getString(R.string.order_list_pay_remain_time, remainTime.hour, remainTime.minute, remainTime.second));
            this.startCountDown(time);
        }else{
            this.setEnableColor(false);
        }
    }

    @Override
    public final void onFinish() {
        this.setText(R.string.order_list_gopay);
        this.setEnableColor(false);
    }

    @Override
    public final void onTick(MYRemainTime remainTime) {
        this.setText(ResourceUtils.getString(R.string.order_list_pay_remain_time, remainTime.hour, remainTime.minute, remainTime.second));
        this.setEnableColor(true);
    }

    @Override
    public void onClick(View v) {
        if(bottomOrderInfo != null){
            // The price goes through NumberFormatUtils as a string first; if the result cannot be
            // parsed, totalPrice stays -1 and openPayment is still called with that value.
            String price = NumberFormatUtils.formatString("" + bottomOrderInfo.pay_all_price);
            double totalPrice = -1;
            try {
                totalPrice = Double.parseDouble(price);
            }catch (Exception e){
                e.printStackTrace();
            }
            OrderOperations.openPayment(this.context, bottomOrderInfo, totalPrice);
        }
    }

    public void setBottomOrderInfo(MYOrderInfos bottomOrderInfo) {
        this.bottomOrderInfo = bottomOrderInfo;
        if(this.bottomOrderInfo != null && this.bottomOrderInfo.pay_time_countdown > 0) {
            // endTime is compared with elapsedRealtime, so it must be on the same boot-relative
            // clock; for example endTime 500000 with elapsedRealtime 440000 gives 60000 ms, one
            // minute left.
            setOrderRemainTime(bottomOrderInfo.endTime - SystemClock.elapsedRealtime());
        }
    }

    public void setBottomOrderListener(OrderActionListener bottomOrderListener) {
        this.bottomOrderListener = bottomOrderListener;
    }

    public void setButtonInfo(OrderButtonInfo info) {
        buttonInfo = info;
        if (buttonInfo != null) {
            this.setText(info.name);
            // setTextSize with a plain number uses scaled pixels, so this is 13sp.
            this.setTextSize(13);
            this.setTextColor(this.context.getResources().getColorStateList(R.color.order_action_button_light_text_color));
            this.setBackgroundResource(R.drawable.order_action_button_light);
            this.setGravity(Gravity.CENTER);
            this.setOnClickListener(this);
            this.setOnCountDownListener(this);
        }
    }
}
