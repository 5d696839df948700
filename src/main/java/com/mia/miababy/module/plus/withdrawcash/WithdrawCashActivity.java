/*
 * Shows the withdrawable amount passed in as cash_count and lets the user withdraw it. The button
 * opens a WithdrawConfirmDialog that is created on the first tap and reused, and that dialog
 * requests the tax for the amount. Confirming there calls onConfirm, which submits the same amount
 * as extract_price, with WithdrawCashSubmitCallback handling the reply.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusWithdrawCashSubmitDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.plus.PlusBaseActivity;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.HashMap;

public class WithdrawCashActivity extends PlusBaseActivity implements View.OnClickListener, ConfirmListener {

    private TextView cashView;
    private View withdrawButton;
    /**
     * Kept as the raw string from the intent. Formatting is applied only for display; the tax and
     * submit requests send it unchanged.
     */
    private String cashCount;
    private WithdrawConfirmDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_withdraw_cash_activity);
        cashCount = getIntent().getStringExtra("cash_count");

        initTitleBar();
        mHeader.getTitleTextView().setText(R.string.plus_withdraw_income_title);
        mHeader.getLeftContainer().setPadding(DensityUtil.dpToPx(10f), 0, 0, 0);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        mHeader.getTitleTextView().setTextColor(Color.WHITE);
        mHeader.setBackgroundColor(0xff222222);
        mHeader.setBottomLineVisible(false);

        cashView = (TextView) findViewById(R.id.withdraw_cash_num);
        withdrawButton = findViewById(R.id.withdraw_cash);
        withdrawButton.setOnClickListener(this);

        // The ¥ sign is passed as the styled part, with its size set to 26sp.
        CharSequence cashContent = new SpanBuilder("¥" + NumberFormatUtils.formatString(cashCount), "¥", (byte) 0).setSize(DensityUtil.spToPx(26f)).build();
        cashView.setText(cashContent);
    }

    @Override
    public void onClick(View v) {
        // Because the dialog is reused, the tax request in its constructor runs once rather than
        // on every tap, and later openings show the figures from that first request.
        if (confirmDialog == null) {
            confirmDialog = new WithdrawConfirmDialog(this, cashCount);
            confirmDialog.setConfirmListener(this);
        }
        confirmDialog.show();
    }

    @Override
    public final void onConfirm() {
        String cashCount = this.cashCount;
        WithdrawCashSubmitCallback submitCallback = new WithdrawCashSubmitCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        // The amount is sent as the unformatted intent string.
        params.put("extract_price", cashCount);
        PlusApi.requestWithParams("/extractcash/submitApplication", PlusWithdrawCashSubmitDTO.class, submitCallback, params);
    }
}
