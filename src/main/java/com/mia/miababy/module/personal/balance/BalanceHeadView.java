/*
 * Header above the balance list that shows the total balance and the description from the latest
 * UserBalanceList given to setData. hasData reports whether setData has run. BalanceListRequest
 * uses that to choose between a toast and a full-page error when a load fails.
 */
package com.mia.miababy.module.personal.balance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.dto.UserBalanceList;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.NumberFormatUtils;

@SuppressLint("NewApi")
public final class BalanceHeadView extends FrameLayout {
    private TextView moneyText;
    private TextView descText;
    private UserBalanceList balanceData;

    public BalanceHeadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.user_balance_detail_head, this);
        this.moneyText = (TextView) findViewById(R.id.user_balance_detail_money);
        this.descText = (TextView) findViewById(R.id.user_balance_description);
    }

    public final boolean hasData(){
        return balanceData != null;
    }
    public final void setData(UserBalanceList balanceList){
        this.balanceData = balanceList;
        // Stores the list before reading it, so hasData turns true even if reading content then
        // fails. total_balance is shown through NumberFormatUtils.formatString.
        this.moneyText.setText(NumberFormatUtils.formatString(this.balanceData.content.total_balance));
        this.descText.setText(this.balanceData.content.desc);
    }
}
