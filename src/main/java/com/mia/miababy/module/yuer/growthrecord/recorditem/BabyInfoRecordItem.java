/*
 * Header row that shows a baby's default avatar, age text, height and weight from one BabyRecord.
 * The constructor inflates the layout and looks up the views once, and bindBabyInfo then fills
 * them.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyRecord;

public final class BabyInfoRecordItem extends LinearLayout {
    private SimpleDraweeView headIcon;
    private TextView dateText;
    private TextView weightText;
    private TextView heightText;

    public BabyInfoRecordItem(Context context) {
        super(context);
        View.inflate(this.getContext(), R.layout.yuer_growth_detail_header_item, this);
        this.headIcon = (SimpleDraweeView)this.findViewById(R.id.yuer_growth_baby_head_icon);
        this.heightText = (TextView)this.findViewById(R.id.yuer_growth_header_image_height);
        this.weightText = (TextView)this.findViewById(R.id.yuer_growth_header_image_weight);
        this.dateText = (TextView)this.findViewById(R.id.yuer_growth_header_image_date);
    }

    public final void bindBabyInfo(BabyRecord babyRecord, int babySex) {
        ImageLoader.loadImage("res:///" + (babySex == 2 ? R.drawable.add_baby_info_boy_avatar : R.drawable.add_baby_info_girl_avatar), this.headIcon);
        this.dateText.setText(babyRecord.born_days_text);
        // A height of 0 means not recorded, so the text is hidden.
        if (babyRecord.height != 0.0f) {
            this.heightText.setText(String.format("%scm", Float.valueOf(babyRecord.height)));
        } else {
            this.heightText.setVisibility(View.GONE);
        }
        // Weight follows the height rule: 0 hides the text, and any other value is shown in
        // Float's %s form, e.g. 3.2f gives "3.2kg". This method never sets a hidden text back to
        // VISIBLE.
        if (babyRecord.weight != 0.0f) {
            this.weightText.setText(String.format("%skg", Float.valueOf(babyRecord.weight)));
        } else {
            this.weightText.setVisibility(View.GONE);
        }
    }
}
