/*
 * Builds the sign-in panel: a title with the total days signed, the bean count, a horizontal list
 * of days and a reminder toggle. setData stores the info and its day list, refreshes
 * TaskCenterSignAdapter, which is built with this view, and scrolls toward the last day with
 * status 1. Turning the toggle off opens a SignTipDialog whose onChoice sets the toggle and sends
 * the choice to SignInReminderApi. Turning it on sends the new state directly and may show a
 * toast.
 */
package com.mia.miababy.module.taskcenter;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.SignInReminderApi;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TaskCenterSignDataInfo;
import com.mia.miababy.model.TaskCenterSignInfo;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class TaskCenterSignView extends FrameLayout implements CompoundButton.OnCheckedChangeListener, SignTipCallback {

    private TextView dayView;
    private TextView mibeanCountView;
    private RecyclerView listView;
    private ToggleButton switchButton;

    private TaskCenterSignAdapter signAdapter;
    TaskCenterSignInfo signInfo;
    ArrayList<TaskCenterSignDataInfo> signDataList;

    private SignTipDialog signDialog;

    public TaskCenterSignView(@NonNull Context context) {
        this(context, null);
    }

    public TaskCenterSignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskCenterSignView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.task_center_sign_view, this);

        dayView = (TextView) findViewById(R.id.sign_day_view);
        mibeanCountView = (TextView) findViewById(R.id.sign_mibean_count);
        listView = (RecyclerView) findViewById(R.id.sign_list_view);
        switchButton = (ToggleButton) findViewById(R.id.switchBtn);
        // The listener is attached before the stored preference is applied, so any change of
        // checked state below already runs onCheckedChanged.
        switchButton.setOnCheckedChangeListener(this);
        if (GenericPrefs.isSignInSubscribe()) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        listView.setHasFixedSize(true);

        // The adapter is built with this view, and setData calls notifyDataSetChanged on it once
        // the day list is set.
        signAdapter = new TaskCenterSignAdapter(this);
        listView.setAdapter(signAdapter);
    }

    @Override
    public final void onChoice(boolean isOn) {
        // setChecked runs onCheckedChanged again whenever isOn differs from the current state,
        // before the state is sent below.
        switchButton.setChecked(isOn);
        SignInReminderApi.updateSignInState(isOn);
    }

    /**
     * Needs signInfo, so only setData calls it. Every run of digits in the text gets white colour
     * and size 48.
     */
    public SpannableString getSignTitle() {
        String text = getContext().getString(R.string.task_center_sign_title, signInfo.sign_total);
        SpanBuilder builder = new SpanBuilder(text, "\\d+");
        return builder.textColor(0xffffffff).textSize(48).build();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) { // 当前关闭签到提醒
            // One dialog is created on first use and reused after that; its callback is set again
            // on each show.
            if (signDialog == null) {
                signDialog = new SignTipDialog(getContext());
            }
            signDialog.setCallback(this);
            signDialog.show();
        } else {
            // The toast shows only while the stored preference is still off.
            if (!GenericPrefs.isSignInSubscribe()) {
                AppUtils.showToastRes(R.string.task_center_sign_tip_success);
            }
            SignInReminderApi.updateSignInState(isChecked);
        }
    }

    public void setData(TaskCenterSignInfo data) {
        if (data != null) {
            signInfo = data;
            signDataList = signInfo.sign_datas;

            dayView.setText(getSignTitle());
            mibeanCountView.setText(getContext().getString(R.string.task_center_sign_mibean_count, signInfo.mibean_num));
            signAdapter.notifyDataSetChanged();

            // The loop keeps the last index with status 1, not the first. Null entries are
            // skipped, and the index stays 0 when no entry matches.
            int position = 0;
            for (int i = 0; i < signDataList.size(); i++) {
                if (signDataList.get(i) != null && signDataList.get(i).status == 1) {
                    position = i;
                }
            }

            // Indices 0 and 1 are never scrolled to. The offset is (screen width − 100dp) / 2. For
            // example, 1080 px and 300 px give 390, which centres a 100dp-wide cell.
            if (position > 1) {
                int offset = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(100.0F)) / 2;
                ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
            }
        }
    }

}
