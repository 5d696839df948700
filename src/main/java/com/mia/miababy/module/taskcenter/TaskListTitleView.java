/*
 * Shows a task group's header row: the title, with a left icon chosen by the group type.
 */
package com.mia.miababy.module.taskcenter;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class TaskListTitleView extends FrameLayout {

    private TextView titleView;

    public TaskListTitleView(@NonNull Context context) {
        this(context, null);
    }

    public TaskListTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskListTitleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.task_list_title_view, this);
        titleView = (TextView) findViewById(R.id.title);
    }

    public void setData(TaskListHeaderData data) {
        // data must be non-null, since its title is read with no check.
        titleView.setText(data.title);
        // A type outside 1 to 3 leaves the earlier icon in place.
        if (data.type == 1) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_center_newer_task_icon, 0, 0, 0);
        } else if (data.type == 2) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_center_daily_task_icon, 0, 0, 0);
        } else if (data.type == 3) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_center_groupon_task_icon, 0, 0, 0);
        }
    }
}
