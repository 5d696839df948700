/*
 * Inflates a layout with one text view into this LinearLayout and shows the title of a
 * SecondKillMyReminderTitleInfo. The one-argument constructor delegates to the two-argument one,
 * so the layout is inflated once.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.SecondKillMyReminderTitleInfo;

/**
 * 我的提醒列表中的标签
 */
public class SecondkillMyReminderTitleItem extends LinearLayout {

    private TextView titleView;

    public SecondkillMyReminderTitleItem(Context context) {
        this(context, null);
    }

    public SecondkillMyReminderTitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.secondkill_my_reminder_title_layout, this);
        titleView = findViewById(R.id.text);
    }

    /**
     * Only the title is read, and a null info throws.
     */
    public void setData(SecondKillMyReminderTitleInfo info) {
        titleView.setText(info.title);
    }
}
