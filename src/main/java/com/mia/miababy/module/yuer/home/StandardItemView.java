/*
 * List row showing one growth standard tip: its date, standard height and weight, detail text and
 * a pink timeline marker. StandardAdapter creates the row with a reference to itself, and
 * setViewContent reads the tip straight from the adapter's list by index.
 */
package com.mia.miababy.module.yuer.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.TipsInfo;

public final class StandardItemView extends LinearLayout {
    final StandardAdapter adapter;
    private TextView dateText;
    private StandardItemPinkLineView pinkLine;
    private TextView heightText;
    private TextView weightText;
    private TextView detailText;

    public StandardItemView(StandardAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;

        View.inflate(context, R.layout.yuer_growthstandard_item, this);
        dateText = (TextView) findViewById(R.id.growth_standard_date);
        pinkLine = (StandardItemPinkLineView) findViewById(R.id.growth_standard_pinkline);
        heightText = (TextView) findViewById(R.id.growth_standard_height);
        weightText = (TextView) findViewById(R.id.growth_standard_weight);
        detailText = (TextView) findViewById(R.id.growth_standard_detail);

        // The date text's natural height is measured once with unspecified specs and reused to
        // place the marker on each bind.
        dateText.measure(0, 0);
    }

    public final void setViewContent(int pos) {
        // The marker is realigned on every bind, since this view may be recycled for another row.
        pinkLine.setTopDis(dateText.getMeasuredHeight());
        // A negative pos (reserved rows) or a pos past the end clears the views.
        if (!adapter.tips.isEmpty() && pos >= 0 && pos < adapter.tips.size()) {
            TipsInfo tip = adapter.tips.get(pos);
            // Selected state is set only when is_today is non-zero, and is reset for every other
            // tip, since rows are recycled.
            dateText.setSelected(tip.is_today != 0);
            dateText.setText(tip.age_date);
            // Height and weight follow fixed labels, and %s prints the values in their own string
            // form.
            heightText.setText(String.format("身高 : %s", tip.standard_height));
            weightText.setText(String.format("体重 : %s", tip.standard_weight));
            detailText.setText(tip.tips_text);
        } else {
            dateText.setSelected(false);
            dateText.setText("");
            heightText.setText("");
            weightText.setText("");
            detailText.setText("");
        }
    }
}
