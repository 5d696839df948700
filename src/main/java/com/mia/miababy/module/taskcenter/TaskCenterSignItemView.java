/*
 * Shows one day of the sign-in strip and handles taps on it. setData stores the day's record, then
 * shows its dates, its bean count and either the sign button or a status label. A tap on the
 * button shows a progress dialog and sends TaskApi.signTask with the day's date and status. A tap
 * on the label opens a RetroactiveSignDialog for status 4. Both click paths read signData, so
 * setData with a non-null record must come before any tap.
 */
package com.mia.miababy.module.taskcenter;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.TaskApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TaskCenterSignDataInfo;
import com.mia.miababy.uiwidget.MYProgressDialog;

public class TaskCenterSignItemView extends FrameLayout implements View.OnClickListener {

    private TextView dateEnView;
    private TextView dateChView;
    private TextView mibeanNumView;
    private TextView signButtonView;
    private TextView descView;

    /**
     * Holds the record from the last non-null setData call; getMiBeanNum and onClick read it
     * without a null check.
     */
    TaskCenterSignDataInfo signData;

    public TaskCenterSignItemView(@NonNull Context context) {
        this(context, null);
    }

    public TaskCenterSignItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskCenterSignItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this frame, which lets the findViewById calls below resolve
        // its children.
        inflate(context, R.layout.task_center_sign_item_view, this);

        dateEnView = (TextView) findViewById(R.id.sign_date_en);
        dateChView = (TextView) findViewById(R.id.sign_date_ch);
        mibeanNumView = (TextView) findViewById(R.id.sign_mibean_num);
        signButtonView = (TextView) findViewById(R.id.sign_button);
        descView = (TextView) findViewById(R.id.sign_desc_view);

        signButtonView.setOnClickListener(this);
        descView.setOnClickListener(this);
    }

    /**
     * Fills the string resource with mibean_num and passes the regex \d+, which matches each run
     * of digits, to SpanBuilder with text size 56.
     */
    private SpannableString getMiBeanNum() {
        String text = getContext().getString(R.string.task_center_sign_mibean, signData.mibean_num);
        SpanBuilder builder = new SpanBuilder(text, "\\d+");
        return builder.textSize(56).build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_button:
                final String date = signData.date;
                final int status = signData.status;
                // The dialog is shown before the request starts and is handed to SignItemCallback
                // together with this view.
                final MYProgressDialog progressDialog = new MYProgressDialog(getContext());
                progressDialog.show();
                TaskApi.signTask(date, status, new SignItemCallback(this, progressDialog));
                break;
            case R.id.sign_desc_view:
                // Only status 4 reacts to a tap on the label; a tap on any other status does
                // nothing.
                if (signData.status == 4) { // 补签
                    RetroactiveSignDialog dialog = new RetroactiveSignDialog(getContext());
                    dialog.setSignData(signData);
                    dialog.show();
                }
                break;
        }
    }

    public void setData(TaskCenterSignDataInfo info) {
        if (info != null) {
            signData = info;

            dateChView.setText(signData.date_ch);
            dateEnView.setText(signData.date_en);
            mibeanNumView.setText(getMiBeanNum());
            // Status 1 shows the button and removes the label (GONE); other statuses hide the
            // button with INVISIBLE, which keeps its space, and show the label.
            signButtonView.setVisibility(signData.status == 1 ? VISIBLE : INVISIBLE);
            descView.setVisibility(signData.status == 1 ? GONE : VISIBLE);
            // A resource id of 0 clears the left icon, so a status other than 2 never keeps the
            // icon from an earlier record.
            int drawable = signData.status == 2 ? R.drawable.task_center_sign_receive_finish : 0;
            descView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
            // A status outside 1 to 5 runs no branch, so the label keeps its earlier text and
            // colour.
            if (signData.status != 1) {
                if (signData.status == 2) { // 已签到
                    descView.setText(R.string.task_center_sign_receive_finish);
                    descView.setTextColor(0xffff5252);
                } else if (signData.status == 3) {
                    descView.setText(R.string.task_center_sign_not_receive);
                    descView.setTextColor(0xffcbcbcb);
                } else if (signData.status == 4) { // 补签
                    descView.setText(R.string.task_center_sign_share_retroactive);
                    descView.setTextColor(0xffff5252);
                } else if (signData.status == 5) {
                    descView.setText(R.string.task_center_sign_no_receive);
                    descView.setTextColor(0xffcbcbcb);
                }
            }
        }
    }
}
