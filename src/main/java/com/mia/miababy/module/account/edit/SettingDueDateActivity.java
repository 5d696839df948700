/*
 * Screen for choosing a due date, either entered directly or worked out from a start date 280 days
 * earlier. dueDate holds the chosen date; onCreate seeds it from the due_date extra, or 140 days
 * from today, then opens input mode. In input mode the picker ranges from today to 280 days ahead
 * and shows the due date itself. In calculate mode it ranges from 280 days ago to today and shows
 * the date 280 days before the due date. Save returns the formatted date in the due_date extra.
 */
package com.mia.miababy.module.account.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;

public class SettingDueDateActivity extends BaseActivity implements View.OnClickListener {
    private TextView inputButton;
    private TextView calculateButton;
    private TextView dueDateTitle;
    private TextView dueDateText;
    private TextView dueDateDesc;
    private TextView datePickerTitle;
    private DatePicker datePicker;
    private TextView saveButton;

    private String initialDueDate;
    Calendar dueDate;
    /**
     * Set by updateDueDate and cleared by calculateDueDate, recording which mode last refreshed
     * the label.
     */
    boolean isInputMode;

    //280天
    private final long DUE_DATE_RANGE = (long)280 * DateUtils.DAY_IN_MILLIS;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.account_edit_due_date_title);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.input_due_date:
                this.showInputMode();
                break;

            case R.id.calculate_due_date:
                this.inputButton.setSelected(false);
                this.calculateButton.setSelected(true);
                this.dueDateTitle.setText(R.string.account_edit_help_calculate_due_date);
                this.datePickerTitle.setVisibility(View.VISIBLE);
                this.shiftPickerRangeOneYear();
                this.datePicker.setMinDate(System.currentTimeMillis() - DUE_DATE_RANGE);
                this.datePicker.setMaxDate(System.currentTimeMillis());
                // Moves the picker to 280 days before dueDate, while the label still shows dueDate
                // itself.
                this.calculateDueDate(true);
                break;

            case R.id.due_date_save:
                // Calendar months start at 0, so one is added for the text. The string goes into
                // the launching intent and returns with RESULT_OK for ModifyPersonInfoActivity to
                // show.
                final String due_date = getString(R.string.account_baby_info_baby_birthday_date, this.getYear(), this.getMonth() + 1, this.getDay());
                Intent intent = this.getIntent();
                intent.putExtra("due_date", due_date);
                this.setResult(RESULT_OK, intent);
                this.finish();
                break;
        }
    }

    private void showInputMode() {
        this.inputButton.setSelected(true);
        this.calculateButton.setSelected(false);
        this.dueDateTitle.setText(R.string.account_edit_due_date);
        this.datePickerTitle.setVisibility(View.GONE);
        this.shiftPickerRangeOneYear();
        this.datePicker.setMinDate(System.currentTimeMillis());
        this.datePicker.setMaxDate(System.currentTimeMillis() + DUE_DATE_RANGE);
        this.updateDueDate(true);
    }

    /**
     * Refreshes the label and the week text from dueDate. When updatePicker is true it also moves
     * the picker to dueDate; false leaves the picker where it is.
     */
    final void updateDueDate(boolean updatePicker){
        this.isInputMode = true;
        this.dueDateText.setText(getString(R.string.account_edit_due_date_value, this.getYear(), this.getMonth()  + 1, this.getDay()));
        this.updatePregnancyWeek();

        if(updatePicker){
            this.datePicker.updateDate(this.getYear(), this.getMonth(), this.getDay());
        }
    }

    /**
     * Moves both picker bounds 31,536,000,000 ms, that is 365 days, later. The max moves first, so
     * during the shift the min never passes the max.
     */
    private void shiftPickerRangeOneYear(){
        this.datePicker.setMaxDate((long) (this.datePicker.getMaxDate() + 3.1536E10));
        this.datePicker.setMinDate((long) (this.datePicker.getMinDate() + 3.1536E10));
    }

    /**
     * Works like updateDueDate, but puts the picker on the start date, dueDate minus 280 days.
     * Example: a due date 140 days ahead puts the picker 140 days in the past.
     */
    final void calculateDueDate(boolean updatePicker){
        this.isInputMode = false;
        this.dueDateText.setText(getString(R.string.account_edit_due_date_value, this.getYear(), this.getMonth() + 1, this.getDay()));
        this.updatePregnancyWeek();

        if(updatePicker){
            Calendar date = Calendar.getInstance();
            date.setTime(dueDate.getTime());
            date.add(Calendar.DAY_OF_YEAR, -280);
            int year = date.get(Calendar.YEAR);
            int month = date.get(Calendar.MONTH);
            int day = date.get(Calendar.DAY_OF_MONTH);
            this.datePicker.updateDate(year, month, day);
        }
    }

    /**
     * Counts whole weeks and leftover days from the start date to now, and shows the day part only
     * when it is non-zero. Example: with the default due date 140 days ahead, delta is 140 days,
     * giving 20 weeks and 0 days, so only the week string is used; 143 days would give 20 weeks
     * and 3 days.
     */
    void updatePregnancyWeek() {
        //当前时间距怀孕起始日(预产期前280天)的毫秒数
        final long delta = System.currentTimeMillis() - (this.dueDate.getTimeInMillis() - DUE_DATE_RANGE);
        int pregnancyWeek = (int) (delta / (7* DateUtils.DAY_IN_MILLIS));
        int pregnancyDay = (int) ((delta % (7* DateUtils.DAY_IN_MILLIS)) / DateUtils.DAY_IN_MILLIS);
        if(pregnancyDay > 0){
            this.dueDateDesc.setText(getString(R.string.account_edit_due_date_pregnant_week_day, pregnancyWeek,pregnancyDay));
        }else{
            this.dueDateDesc.setText(getString(R.string.account_edit_due_date_pregnant_week, pregnancyWeek));
        }
    }

    private int getYear(){
        // These getters return 0 while dueDate is unset; onCreate sets it before any of them is
        // read.
        return dueDate == null ? 0 : dueDate.get(Calendar.YEAR);
    }

    private int getMonth(){
        return dueDate == null ? 0 : dueDate.get(Calendar.MONTH);
    }

    private int getDay(){
        return dueDate == null ? 0 : dueDate.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.account_edit_setting_due_date);
        this.mHeader = (CommonHeader)this.findViewById(R.id.commonHeader);
        this.inputButton = (TextView)this.findViewById(R.id.input_due_date);
        this.calculateButton = (TextView)this.findViewById(R.id.calculate_due_date);
        this.dueDateTitle = (TextView)this.findViewById(R.id.due_date_title);
        this.dueDateText = (TextView)this.findViewById(R.id.due_date);
        this.dueDateDesc = (TextView)this.findViewById(R.id.due_date_desc);
        this.datePickerTitle = (TextView)this.findViewById(R.id.date_picker_title);
        this.datePicker = (DatePicker)this.findViewById(R.id.date_picker);
        this.saveButton = (TextView)this.findViewById(R.id.due_date_save);
        this.initTitleBar();
        this.initialDueDate = this.getIntent().getStringExtra("due_date");
        // Starts from now. With no due_date extra, or an empty one, the default is 140 days ahead,
        // inside input mode's range of today to 280 days ahead.
        this.dueDate = Calendar.getInstance();
        if(TextUtils.isEmpty(initialDueDate)){
            this.dueDate.add(Calendar.DAY_OF_YEAR, 140);
        }else{
            // ModifyPersonInfoActivity passes an empty string rather than its placeholder, so only
            // a real date reaches parseDate.
            final Date parseDate = DateTimeUtils.parseDate(initialDueDate);
            this.dueDate.setTime(parseDate);
        }
        this.inputButton.setOnClickListener(this);
        this.calculateButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        // The picker starts on dueDate before showInputMode sets its bounds and label.
        this.datePicker.init(this.getYear(), this.getMonth(), this.getDay(), new DueDateChangedListener(this));
        this.datePicker.getCalendarView().setOnDateChangeListener(new DueDateCalendarListener(this));
        this.showInputMode();
    }
}
