/*
 * A single row of the balance history. setDate fills it from a BalanceInfo, choosing income or
 * expenditure colour, label and sign, and shows a lock marker when the entry is locked. Taps on
 * the lock marker go to the registered LockClickListener, and taps on the content open the entry's
 * url through ActivityNavigator. setDate must therefore run before the content can be tapped.
 * setLastView toggles an extra view at the bottom of the row.
 */
package com.mia.miababy.module.personal.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.BalanceInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

public final class BalanceDetailItemView extends LinearLayout implements View.OnClickListener {

    /**
     * The context the view was created with, kept for the label string lookups in setDate.
     */
    private Context context;
    private TextView incomeText,timeText,moneyText,descText;
    private View lockView,contentView,lastView;
    private BalanceInfo balanceInfo;
    private LockClickListener lockClickListener;

    public BalanceDetailItemView(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.user_balance_detail_item,this);
        this.incomeText = (TextView)this.findViewById(R.id.user_balance_detail_item_income);
        this.timeText = (TextView)this.findViewById(R.id.user_balance_timen);
        this.lockView = this.findViewById(R.id.user_balance_detail_item_lock);
        this.moneyText = (TextView)this.findViewById(R.id.user_balance_detail_item_update_money);
        this.descText = (TextView)this.findViewById(R.id.user_balance_detail_item_update_desc);
        this.lastView = this.findViewById(R.id.user_balance_detail_set_lase_view);
        this.contentView = this.findViewById(R.id.user_balance_dateil_item_content);
        // Both click targets share one onClick, which tells them apart by view id.
        this.lockView.setOnClickListener(this);
        this.contentView.setOnClickListener(this);

    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.user_balance_detail_item_lock:
                // With no listener registered, a tap on the lock marker does nothing.
                if(this.lockClickListener != null){
                    this.lockClickListener.onLockClick();
                }
                break;
            case R.id.user_balance_dateil_item_content:
                // Reads balanceInfo, which stays null until setDate has been called.
                ActivityNavigator.openUrlOrScheme(this.getContext(),this.balanceInfo.url);
                break;
        }
    }

    public final void setDate(BalanceInfo balanceInfo){
        this.balanceInfo = balanceInfo;
        // Income and expenditure use the same colour for the label background and the amount text,
        // so one resource per case sets the whole row's tone.
        if(this.balanceInfo.isIncome()){
            this.incomeText.setBackgroundColor(this.getResources().getColor(R.color.user_balance_detail_item_income_bg));
            this.incomeText.setText(this.context.getString(R.string.user_balance_detail_income));
            this.moneyText.setTextColor(this.getResources().getColor(R.color.user_balance_detail_item_income_bg));
            // Only income gets an explicit plus sign; expenditure shows whatever NumberFormatUtils
            // returns, with no sign added. Both end in 元.
            this.moneyText.setText("+"+ NumberFormatUtils.format(this.balanceInfo.money)+"元");
        }else{
            this.incomeText.setBackgroundColor(this.getResources().getColor(R.color.user_balance_detail_item_expenditure_bg));
            this.incomeText.setText(this.context.getString(R.string.user_balance_detail_expenditure));
            this.moneyText.setTextColor(this.getResources().getColor(R.color.user_balance_detail_item_expenditure_bg));
            this.moneyText.setText(NumberFormatUtils.format(this.balanceInfo.money)+"元");
        }
        timeText.setText(this.balanceInfo.created);
        // GONE rather than INVISIBLE, so the marker takes no space on unlocked rows.
        this.lockView.setVisibility(this.balanceInfo.isLock()?View.VISIBLE:View.GONE);
        this.descText.setText(this.balanceInfo.desc);
    }

    public final void setLastView(Boolean showLastView){
        // Takes a boxed Boolean, so passing null throws when it is unboxed.
        this.lastView.setVisibility(showLastView?View.VISIBLE:View.GONE);
    }

    public final void setOnLockClickListener(LockClickListener lockClickListener){
        this.lockClickListener = lockClickListener;
    }
}
