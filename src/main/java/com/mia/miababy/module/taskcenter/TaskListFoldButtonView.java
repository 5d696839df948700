/*
 * Shows the full-width button row below a task group that toggles whether the group is expanded.
 * setData shows the item's title and sets the button's selected state from folded. A tap sends the
 * item's count to the TaskFoldListener. TaskListFragment fills count with the group type and flips
 * that group's flag.
 */
package com.mia.miababy.module.taskcenter;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class TaskListFoldButtonView extends LinearLayout implements View.OnClickListener {

    private TextView foldTextView;
    private View foldButton;

    private TaskFoldItem data;
    private TaskFoldListener listener;


    public TaskListFoldButtonView(@NonNull Context context) {
        this(context, null);
    }

    public TaskListFoldButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskListFoldButtonView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Full-width layout params are set in code, so the row spans its parent even when it is
        // built without inflation params.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);

        inflate(context, R.layout.task_list_fold_view, this);
        foldTextView = (TextView) findViewById(R.id.fold_text);
        foldButton = findViewById(R.id.fold_button);

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a listener set, data is read without a check, so setData must have run before the
        // first tap.
        if (listener != null) {
            listener.onFoldChanged(data.count);
        }
    }

    public void setData(TaskFoldItem foldData) {
        if (foldData != null) {
            data = foldData;
            foldTextView.setText(data.title);
            // TaskListFragment sets folded to the group's expanded flag, so the selected state
            // follows that flag.
            foldButton.setSelected(data.folded);
        }
    }

    public void setLastPadding(int padding) {
        // Only bottom padding is set; left, top and right padding are reset to 0.
        setPadding(0, 0, 0, padding);
    }

    public void setListener(TaskFoldListener taskFoldListener) {
        listener = taskFoldListener;
    }
}
