/*
 * Shows the dialog's Alipay installment options as list rows, each with a notice, a fee text and a
 * check box. Each bind attaches new listeners that hold the row position. The selection is kept in
 * two places: selectedPosition here and selectedIndex on the dialog.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.AlipayHBInfo;

final class AlihbAdapter extends BaseAdapter {
    final AlihbDialog dialog;
    private LayoutInflater inflater;
    /**
     * Row last checked through this adapter, or -1 before any check.
     */
    int selectedPosition;

    public AlihbAdapter(AlihbDialog dialog) {
        super();
        this.inflater = null;
        this.selectedPosition = -1;
        this.dialog = dialog;
        this.inflater = LayoutInflater.from(dialog.context);
    }

    @Override
    public final int getCount() {
        // Count, items and row ids all read dialog.hbInfos, so setHbData must fill it first.
        return dialog.hbInfos.size();
    }

    @Override
    public final Object getItem(int position) {
        return dialog.hbInfos.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return ((long)position);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        AlihbViewHolder holder;
        if(view == null) {
            holder = new AlihbViewHolder();
            view = this.inflater.inflate(R.layout.alihb_item_view, null);
            holder.dateView = ((TextView)view.findViewById(R.id.fq_date_view));
            holder.priceView = ((TextView)view.findViewById(R.id.fq_price_view));
            holder.checkBox = ((CheckBox)view.findViewById(R.id.select_pay_checkBox));
            holder.mainView = ((RelativeLayout)view.findViewById(R.id.item_main_view));
            view.setTag(holder);
        }
        else {
            holder = (AlihbViewHolder)view.getTag();
        }
        AlipayHBInfo hbInfo = dialog.hbInfos.get(position);
        holder.dateView.setText(hbInfo.aliFqNotice);
        holder.priceView.setText(hbInfo.aliFqPoundAage);
        // the checkbox id is the row position so the previously checked one can be found again
        holder.checkBox.setId(position);
        // Listeners are replaced on each bind because a recycled row may now show another
        // position.
        holder.mainView.setOnClickListener(new AlihbItemClickListener(this, holder, hbInfo));
        holder.checkBox.setOnCheckedChangeListener(new AlihbCheckedListener(this, position));
        // The check listener is already attached, so a change of state here also runs it. With
        // selectedPosition -1 and selectedIndex 2, only row 2 is checked.
        if(position == selectedPosition || position == dialog.selectedIndex) {
            holder.checkBox.setChecked(true);
        }
        else {
            holder.checkBox.setChecked(false);
        }

        return view;
    }
}
