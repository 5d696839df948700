/*
 * Vertical header that inflates its own layout, holding a status dropdown and two column titles.
 * setMode picks the title texts: mode 1 for the income and fans columns, mode 2 for the save-money
 * columns, and any other value leaves the inflated texts unchanged. setOnStateChangeListener only
 * hands the listener to the inner IncomeStatusView, so status choices go straight from the
 * dropdown to the caller.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class IncomeDataTitleView extends LinearLayout {

    private IncomeStatusView statusView;
    private TextView incomeTitle;
    private TextView fansTitle;

    public IncomeDataTitleView(Context context) {
        super(context);
        this.initViews();
    }

    public IncomeDataTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public IncomeDataTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * All three constructors call this, so the child views exist whichever one the inflater uses,
     * and setMode can run right after construction.
     */
    private void initViews(){
        this.setOrientation(VERTICAL);
        inflate(getContext(), R.layout.plus_income_data_title, this);
        this.statusView = (IncomeStatusView) this.findViewById(R.id.status);
        this.incomeTitle = (TextView) this.findViewById(R.id.income_title);
        this.fansTitle = (TextView) this.findViewById(R.id.fans_title);
    }

    public final void setMode(int mode) {
        switch (mode) {


            case 1:
                this.incomeTitle.setText(R.string.plus_income_data_income_name);
                this.fansTitle.setText(R.string.plus_income_data_fans_name);
                break;

            case 2:
                this.incomeTitle.setText(R.string.plus_save_money_data_income_name);
                this.fansTitle.setText(R.string.plus_save_money_data_detail_name);
                break;


        }
    }

    public void setOnStateChangeListener(IncomeStatusListener listener) {
        this.statusView.setOnStateChangeListener(listener);
    }
}
