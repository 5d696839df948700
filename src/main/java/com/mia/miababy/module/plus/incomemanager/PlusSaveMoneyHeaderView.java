/*
 * Header view that inflates a layout holding a total-savings label and a tips panel, then fills
 * both through setData. The total gets a currency sign, number formatting and a larger size for
 * its digits. The tips panel is hidden when no tips are given.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusTopTips;
import com.mia.miababy.module.plus.manager.PlusTipsView;
import com.mia.miababy.utils.NumberFormatUtils;

public final class PlusSaveMoneyHeaderView extends LinearLayout {

    private TextView totalSaveView;
    private PlusTipsView tipsView;

    public PlusSaveMoneyHeaderView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        inflate(this.getContext(), R.layout.plus_self_save_money_header, this);
        this.totalSaveView = (TextView) this.findViewById(R.id.total_save);
        this.tipsView = (PlusTipsView) this.findViewById(R.id.tips_view);
    }

    public final void setData(String total_save, PlusTopTips tips) {
        // A null amount falls back to "0", so the label still shows a formatted currency value.
        if (total_save == null) {
            total_save = "0";
        }

        final String maTotal = "\u00a5" + NumberFormatUtils.formatString(total_save);
        // SpanBuilder is given index 1, the position just after the one-character currency sign,
        // along with a 30sp text size.
        this.totalSaveView.setText(new SpanBuilder(maTotal, 1)
                .setTextSize(DensityUtil.spToPx(30.0F))
                .build());

        // setData still runs with null, and PlusTipsView.setData ignores null, so a hidden panel
        // keeps its earlier text and url.
        this.tipsView.setVisibility(tips == null ? GONE : VISIBLE);
        this.tipsView.setData(tips);
    }
}
