/*
 * Shows the result of a withdrawal application. The arrival amount and the tax, passed in the
 * intent extras, are formatted into one detail line under a dark title bar.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.plus.PlusBaseActivity;

public class ApplyCashSuccessActivity extends PlusBaseActivity {

    private String arrivalCash;
    private String tax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_apply_cash_success_activity);
        // Both strings are used as received, without the number formatting WithdrawCashActivity
        // applies to its amount.
        arrivalCash = getIntent().getStringExtra("arrival_cash");
        tax = getIntent().getStringExtra("tax");

        initTitleBar();
        mHeader.getTitleTextView().setText(R.string.plus_withdraw_income_title);
        // This header styling matches WithdrawCashActivity and WithdrawCashListActivity.
        mHeader.getLeftContainer().setPadding(DensityUtil.dpToPx(10f), 0, 0, 0);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        mHeader.getTitleTextView().setTextColor(Color.WHITE);
        mHeader.setBackgroundColor(0xff222222);
        mHeader.setBottomLineVisible(false);

        TextView applyDetail = (TextView) findViewById(R.id.apply_detail);
        applyDetail.setText(ResourceUtils.getString(R.string.plus_apply_cash_detail, arrivalCash, tax));
    }
}
