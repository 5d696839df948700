/*
 * Shows the result of a Plus payment. The order number from the intent is sent as
 * superior_order_code in the /order/getPlusPayWords/ request, which runs under the loading
 * indicator. The response goes to PlusPaySuccessCallback, which receives this activity and can
 * reach its package-private text fields. The header is restyled with a white title on a dark
 * background and no bottom line.
 */
package com.mia.miababy.module.shopping.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.dto.PlusPaySuccessDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.plus.PlusBaseActivity;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.HashMap;

public class PlusPaySuccessActivity extends PlusBaseActivity implements View.OnClickListener{
    private String orderNumber;

    TextView userNameText;
    TextView dateText;
    TextView bottomText;
    TextView bottomBtn;
    private CommonHeader commonHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_pay_success_layout);

        this.orderNumber = getIntent().getStringExtra("order_number");

        userNameText = (TextView) findViewById(R.id.plus_user_name);
        dateText = (TextView) findViewById(R.id.date);
        bottomText = (TextView) findViewById(R.id.bottom_text);
        bottomBtn = (TextView) findViewById(R.id.bottom_btn);

        this.commonHeader = (CommonHeader) findViewById(R.id.commonHeader);
        this.commonHeader.getTitleTextView().setText(R.string.plus_pay_success_title_bar);
        this.commonHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        this.commonHeader.getTitleTextView().setTextColor(Color.WHITE);
        // 0xFF222222 is an opaque dark grey, which sets off the white title.
        this.commonHeader.setBackgroundColor(0xFF222222);
        this.commonHeader.setBottomLineVisible(false);

        bottomBtn.setOnClickListener(this);

        showProgressLoading();
        PlusPaySuccessCallback callback = new PlusPaySuccessCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("superior_order_code", this.orderNumber);
        ShoppingApi.request("/order/getPlusPayWords/", PlusPaySuccessDto.class, callback, params);
    }

    /**
     * Only bottomBtn registers this listener, so any click here opens home tab 4 without finishing
     * this screen.
     */
    @Override
    public void onClick(View v) {
        ActivityNavigator.openHomeTab(this, 4);
    }
}
