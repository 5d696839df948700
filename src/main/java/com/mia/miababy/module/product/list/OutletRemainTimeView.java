/*
 * Single-line status view for an outlet list that shows a live countdown to the outlet's end, its
 * start time, its state text or a brand heat text. RemainTimeCountDown writes into it through
 * showRemainText each second. At most one timer is kept, and it is cancelled when replaced and on
 * detach.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.utils.DateTimeUtils;

public final class OutletRemainTimeView extends FrameLayout {
	
	private MYOutlet outlet;
    private BrandHeatData brandHeat;
	private RemainTimeCountDown timer;
    protected TextView remainText;

    public OutletRemainTimeView(Context context) {
		super(context);
		inflate(context, R.layout.outlet_products_remain_time, this);
		
		// The inflated layout's root is cast to TextView, so that layout must have a TextView at
		// its root.
		this.remainText = (TextView) this.getChildAt(0);
	}
	
	private void cancelTimer() {
		if(this.timer != null) {
			this.timer.cancel();
			// Cleared so that a later call does not cancel the same timer again.
			this.timer = null;
		}
	}

    final void showRemainText(String text, boolean hasCompoundDrawables) {
        // A value of 0 means no left drawable.
        int drawableLeft = hasCompoundDrawables ? R.drawable.icon_outlet_products_remain : 0;
        this.remainText.setText(text);
        this.remainText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0);
    }

    public final BrandHeatData getBrandHeatData() {
        return this.brandHeat;
    }
	
	@Override
	protected void onDetachedFromWindow() {
		// Stops the ticks once the view leaves the window.
		this.cancelTimer();
		super.onDetachedFromWindow();
	}

	public void setData(MYOutlet outlet) {
		this.outlet = outlet;

        //判断倒计时
        switch(this.outlet.getRemainTimeState()) {
            case 0:
                if(this.outlet.isStarted()) {
                    this.cancelTimer();
                    // If end_time has passed, remain is zero or negative and CountDownTimer.start
                    // calls onFinish at once, which shows the ended text.
                    long remain = DateTimeUtils.parseTimestamp(this.outlet.end_time) - System.currentTimeMillis();
                    this.timer = new RemainTimeCountDown(this, remain);
                    this.timer.start();
                } else {
                    this.cancelTimer();
                    this.showRemainText(this.outlet.getStartTime(), true);
                }
                break;
            case 2:
                this.cancelTimer();
                this.showRemainText(this.outlet.state_desc, true);
                // Other state values leave both the text and any running timer as they were.
                break;
        }
	}

    public final void setData(BrandHeatData heat) {
        this.brandHeat = heat;

        if(this.brandHeat != null) {
            // Heat text shows without the left icon; a null heat changes nothing.
            this.showRemainText(this.brandHeat.heatText, false);
            boolean showView = !TextUtils.isEmpty(this.brandHeat.heatText);
            this.remainText.setVisibility(showView ? View.VISIBLE : View.GONE);
        }
    }
}
