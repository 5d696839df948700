/*
 * List row for one savings record: amount, date, status and an order-detail hint. bind fills the
 * text views and stores the record as the view's tag. The row's own click handler reads that tag
 * back and opens the order only when the record has an order id. Clicks do nothing until bind has
 * run.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusSaveMoneyData;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

public final class PlusSaveMoneyItemView extends LinearLayout implements View.OnClickListener {

    private TextView incomeView;
    private TextView dateView;
    private TextView statusView;
    private TextView descView;

    public PlusSaveMoneyItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_save_money_list_item, this);
        this.incomeView = (TextView)this.findViewById(R.id.income);
        this.dateView = (TextView)this.findViewById(R.id.date);
        this.statusView = (TextView)this.findViewById(R.id.status);
        this.descView = (TextView)this.findViewById(R.id.desc);
        this.setOnClickListener(this);
    }

    public final void bind(PlusSaveMoneyData data) {
        final String income = NumberFormatUtils.format(data.income);
        // Positive amounts get an explicit plus sign, e.g. 12.5 shows as "+" before the formatted
        // value; zero and negative amounts keep the formatter's output as it is.
        this.incomeView.setText(data.income > 0.0F ? "+"+income : income);
        this.dateView.setText(data.date);
        this.statusView.setText(data.status_txt);

        // onClick relies on this tag, because the listener is the row itself and is set once in
        // the constructor.
        this.setTag(data);
        // Records without an order id show the "none" text with no arrow, which matches onClick
        // ignoring such rows.
        if (TextUtils.isEmpty(data.order_id)) {
            descView.setText(R.string.plus_save_money_order_detail_none);
            descView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }else {
            descView.setText(R.string.plus_save_money_order_detail);
            descView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.plus_save_money_arrow,0);
        }
    }

    @Override
    public final void onClick(View v) {
        PlusSaveMoneyData data = (PlusSaveMoneyData) getTag();
        // The tag is null until bind runs, so a click before that does nothing.
        if (data != null && !TextUtils.isEmpty(data.order_id)) {
            ActivityNavigator.openOutletProducts(getContext(), data.order_id, data.type);
        }
    }
}
