/*
 * Shows the title of one exchange section. On tap it logs an event and opens the full goods page
 * when the item's index is 1, or the coupon page otherwise.
 */
package com.mia.miababy.module.taskcenter;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class TaskExchangeTitleView extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    /**
     * Stays null until setData is called, and a tap before that does nothing.
     */
    private TaskExchangeTitleItem data;

    public TaskExchangeTitleView(@NonNull Context context) {
        this(context, null);
    }

    public TaskExchangeTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskExchangeTitleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.task_center_exchange_title_view, this);
        titleView = (TextView) findViewById(R.id.title);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            // TaskExchangeFragment sets index 1 only on the goods title. The coupon title, which
            // keeps its unset index, takes the else branch.
            if (data.index == 1) {
                EventTracker.onEventTaskMiBeanProductMoreClick();
                ActivityNavigator.openMemberMibeanGoods(getContext());
            } else {
                EventTracker.onEventTaskMiBeanCouponMoreClick();
                ActivityNavigator.openMemberMiBeanCoupon(getContext());
            }
        }
    }

    public void setData(TaskExchangeTitleItem headerItem) {
        // headerItem must be non-null, since its title is read right away.
        data = headerItem;
        titleView.setText(data.title);
    }
}
