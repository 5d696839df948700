/*
 * Shows one growth measurement as a percentile ring with text. bindChart fills the name, a
 * percentile sentence and a level description from a PieChart model. It picks ring and text
 * colours from the level, then sets the ring's percent. Setting the percent also redraws the ring.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.PieChart;

public final class GrowthStandardCircleView extends LinearLayout {
    private TextView sizeText;
    private TextView desText;
    private TextView middleText;
    private MyCircleView progressView;

    public GrowthStandardCircleView(Context context) {
        super(context);
        this.inflate(this.getContext(), R.layout.yuer_growth_standard_circle_item, this);
        this.sizeText = this.findViewById(R.id.yuer_growth_numerical_detail_size);
        this.desText = this.findViewById(R.id.yuer_growth_numerical_des);
        this.middleText = this.findViewById(R.id.yuer_growth_numerical_middle_text);
        this.progressView = this.findViewById(R.id.progressBar);
    }

    public final void bindChart(PieChart pieChart) {
        this.sizeText.setText(pieChart.name);
        // The percent string is inserted as text, and "%%" yields a literal percent sign after it.
        this.middleText.setText(String.format("超过%s%%同龄宝宝", pieChart.percent));
        // Colours change only when a level description exists. Otherwise the ring keeps whatever
        // colours it had before.
        if (!TextUtils.isEmpty(pieChart.level_desc)) {
            // "warning" and "early_warning" each get their own palette, matched ignoring case. Any
            // other level, including null, gets the third palette.
            if ("warning".equalsIgnoreCase(pieChart.level_color)) {
                this.desText.setTextColor(this.getResources().getColor(R.color.yuer_growth_standard_overweight_color));
                this.progressView.setFrontColor(Color.parseColor("#ffa44c"));
                // MyCircleView overrides setBackgroundColor to set the ring's track colour, not
                // the view's background.
                this.progressView.setBackgroundColor(Color.parseColor("#ffeddb"));
            } else if ("early_warning".equalsIgnoreCase(pieChart.level_color)) {
                this.progressView.setFrontColor(Color.parseColor("#ffcf3e"));
                this.progressView.setBackgroundColor(Color.parseColor("#fff1c5"));
                this.desText.setTextColor(this.getResources().getColor(R.color.yuer_growth_standard_Heavier_color));
            } else {
                this.progressView.setFrontColor(Color.parseColor("#79dbcf"));
                this.progressView.setBackgroundColor(Color.parseColor("#d7f4f1"));
                this.desText.setTextColor(this.getResources().getColor(R.color.yuer_growth_standard_color));
            }
        }

        // An empty or null percent falls back to 30. Any other value must parse as an integer, or
        // parseInt throws NumberFormatException.
        if(TextUtils.isEmpty(pieChart.percent)){
            this.progressView.setPercent(30);
        }else{
            this.progressView.setPercent(Integer.parseInt(pieChart.percent));
        }
        this.desText.setText(pieChart.level_desc);
    }
}
