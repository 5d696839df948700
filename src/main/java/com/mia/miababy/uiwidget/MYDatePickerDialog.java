/*
 * Puts a DatePicker, inflated from its own layout, into an MYAlertDialog as the content view.
 * Every constructor sets the title as the parent does and then installs the picker. Callers read
 * the chosen date through getDatePicker, as the dialog keeps no date of its own.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.mia.miababy.exp.R;

public class MYDatePickerDialog extends MYAlertDialog {

    private DatePicker mDatePicker;

    public MYDatePickerDialog(Context context) {
        super(context);
        initView(context);
    }

    public MYDatePickerDialog(Context context, int titleId) {
        super(context, titleId);
        initView(context);
    }

    public MYDatePickerDialog(Context context, String title) {
        super(context, title);
        initView(context);
    }

    private void initView(Context context) {
        // The layout's root must be a DatePicker for this cast to succeed.
        mDatePicker = (DatePicker) View.inflate(context, R.layout.date_picker_dialog, null);
        setView(mDatePicker);
    }

    public DatePicker getDatePicker() {
        return mDatePicker;
    }
}
