/*
 * Shows one baby growth record as a list row. The constructor inflates the row layout, caches its
 * child views and places the pink timeline marker from the date text's natural height, and bind
 * fills the views from a BabyRecord. The bound record is kept in a package-visible field so that
 * RecordItemClickListener, attached to the whole row, can read it at click time. Until bind has
 * run, a click does nothing.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.BabyRecord;

public final class GrowthRecordItemView extends LinearLayout {
    private RecordItemPinkLineView pinkLine;
    private TextView dateText;
    private TextView heightText;
    private TextView weightText;
    private TextView linkText;
    private SimpleDraweeView image;
    private View bornDateView;
    private TextView heightTitle;
    private TextView weightTitle;
    private BabyInfo babyInfo;
    private int position;
    BabyRecord record;

    public GrowthRecordItemView(Context context) {
        super(context);

        inflate(getContext(), R.layout.yuer_growth_baby_record_item, this);
        pinkLine = (RecordItemPinkLineView) findViewById(R.id.yuer_growth_record_item_pinkline);
        dateText = (TextView) findViewById(R.id.yuer_growth_record_item_date);
        heightText = (TextView) findViewById(R.id.yuer_growth_height_number);
        weightText = (TextView) findViewById(R.id.yuer_growth_weight_number);
        linkText = (TextView) findViewById(R.id.yuer_growth_record_item_link);
        image = (SimpleDraweeView) findViewById(R.id.yuer_growth_record_item_img);
        bornDateView = findViewById(R.id.yuer_growth_record_item_borndate);
        heightTitle = (TextView) findViewById(R.id.yuer_growth_height_title);
        weightTitle = (TextView) findViewById(R.id.yuer_growth_weight_title);

        // measure(0, 0) uses unspecified specs, which gives the date text's natural height before
        // any layout pass. The pink line needs that height to line its marker up with the date.
        dateText.measure(0, 0);
        pinkLine.setTopDis(dateText.getMeasuredHeight());

        // The listener holds this view and reads record only when clicked, so a recycled row opens
        // the day it was last bound to.
        setOnClickListener(new RecordItemClickListener(this));
    }

    public final void bind(BabyRecord babyRecord, int position, BabyInfo babyInfo) {
        record = babyRecord;
        this.position = position;
        this.babyInfo = babyInfo;

        // born_days must be non-null here. A value of exactly "1" shows the birth-day marker with
        // an empty date; any other value shows born_days_text and date joined by a slash.
        if(babyRecord.born_days.equalsIgnoreCase("1")) {
            bornDateView.setVisibility(VISIBLE);
            dateText.setText("");
        }else {
            bornDateView.setVisibility(GONE);
            dateText.setText(String.format("%s/%s", babyRecord.born_days_text, babyRecord.date));
        }

        // A zero value hides both the number and its title; any other value shows them again.
        heightText.setVisibility(babyRecord.height == 0 ? GONE : VISIBLE);
        heightTitle.setVisibility(babyRecord.height == 0 ? GONE : VISIBLE);

        weightText.setVisibility(babyRecord.weight == 0 ? GONE : VISIBLE);
        weightTitle.setVisibility(babyRecord.weight == 0 ? GONE : VISIBLE);

        // Text is set even when the field is hidden. %s prints the value's own string form,
        // followed by the unit.
        heightText.setText(String.format("%scm", babyRecord.height));
        weightText.setText(String.format("%skg", babyRecord.weight));

        // An empty or null record_pic hides the image and skips loading it.
        image.setVisibility(!TextUtils.isEmpty(babyRecord.record_pic) ? VISIBLE : GONE);

        if(!TextUtils.isEmpty(babyRecord.record_pic)) {
            ImageLoader.displayImage(babyRecord.record_pic, image);
        }
    }
}
