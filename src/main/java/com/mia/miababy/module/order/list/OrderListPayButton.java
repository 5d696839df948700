/*
 * Serves as a TextView base for pay buttons that keeps one PayCountDownTimer at a time and stores
 * the RemainTimeCallback set through setOnCountDownListener. That field has package access.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class OrderListPayButton extends TextView {
    private PayCountDownTimer countDownTimer;
    RemainTimeCallback onCountDownListener;

    public OrderListPayButton(Context context) {
        super(context);
    }

    public OrderListPayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderListPayButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 开始倒计时
     * @param millisInFuture 毫秒
     */
    public final void startCountDown(long millisInFuture) {
        // The previous timer is cancelled first so it does not keep running next to the new one.
        this.cancelCountDown();
        this.countDownTimer = new PayCountDownTimer(this, millisInFuture);
        this.countDownTimer.start();
    }

    /**
     * 取消倒计时
     */
    public final void cancelCountDown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the timer from updating a view that is no longer shown, such
        // as a list row scrolled off screen.
        this.cancelCountDown();
    }


    public void setOnCountDownListener(RemainTimeCallback onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }
}
