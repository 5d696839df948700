/*
 * Header that shows a record's photo with its age text, height and weight. bindRecord loads
 * record_pic into the image and hides any measurement equal to 0.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyRecord;

public final class RecordPhotoItem extends LinearLayout {
    private RelativeLayout headerItemContainer;
    private TextView weightText;
    private TextView heightText;
    private SimpleDraweeView headerImage;
    private TextView dateText;

    public RecordPhotoItem(Context context) {
        super(context);
        View.inflate(this.getContext(), R.layout.yuer_growth_record_img_header, this);
        this.headerItemContainer = (RelativeLayout)this.findViewById(R.id.yuer_growth_header_item_contenter);
        this.headerImage = (SimpleDraweeView)this.findViewById(R.id.yuer_growth_record_item_headerimg);
        this.heightText = (TextView)this.findViewById(R.id.yuer_growth_header_image_height);
        this.weightText = (TextView)this.findViewById(R.id.yuer_growth_header_image_weight);
        this.dateText = (TextView)this.findViewById(R.id.yuer_growth_header_image_date);
    }

    public final void bindRecord(BabyRecord babyRecord) {
        // record_pic is passed to ImageLoader as the image URI.
        ImageLoader.loadImage(babyRecord.record_pic, this.headerImage);
        this.dateText.setText(babyRecord.born_days_text);
        // A height of 0 hides the text. Otherwise Float.toString is used, e.g. 75.5f gives
        // "75.5cm".
        if (babyRecord.height != 0.0f) {
            this.heightText.setText(String.format("%scm", Float.valueOf(babyRecord.height)));
        } else {
            this.heightText.setVisibility(View.GONE);
        }
        // Weight follows the height rule, e.g. 8.0f gives "8.0kg". This method never sets a hidden
        // text back to VISIBLE, so on a rebound item the text stays hidden even when the new value
        // is nonzero.
        if (babyRecord.weight != 0.0f) {
            this.weightText.setText(String.format("%skg", Float.valueOf(babyRecord.weight)));
        } else {
            this.weightText.setVisibility(View.GONE);
        }
    }
}
