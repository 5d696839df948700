/*
 * White row that prompts for the next record. setCount takes the number of existing records and
 * shows one more, e.g. count 0 formats %d as 1.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public final class RecordCountItem extends LinearLayout {
    private TextView countText;

    public RecordCountItem(Context context) {
        super(context);
        View.inflate(this.getContext(), R.layout.yuer_growth_add_record_item, this);
        this.setBackgroundColor(Color.WHITE);
        this.countText = (TextView)this.findViewById(R.id.yuer_growth_add_record_des);
    }

    public final void setCount(int count) {
        this.countText.setText(String.format("\u5f00\u542f\u7b2c%d\u6b21\u8bb0\u5f55", count + 1));
    }
}
