/*
 * Timeline row for an earlier record, with a date, an image and a pink line drawn beside them.
 * setOnClickListener is overridden so a listener goes to the edit control and the image, not to
 * the row itself.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.exp.R;

public final class MoreRecordItem extends LinearLayout {
    private TextView dateText;
    private SimpleDraweeView headImage;
    private RecordItemPinkLineView pinkLine;

    public MoreRecordItem(Context context) {
        super(context);
        View.inflate(this.getContext(), R.layout.yuer_growth_born_record_item, this);
        this.dateText = (TextView)this.findViewById(R.id.yuer_growth_record_item_date);
        this.pinkLine = (RecordItemPinkLineView)this.findViewById(R.id.yuer_growth_record_item_pinkline);
        // measure(0, 0) passes UNSPECIFIED specs, so the date text gets its natural height before
        // any layout pass. That height becomes the pink line's top offset.
        this.dateText.measure(0, 0);
        this.pinkLine.setTopDis(this.dateText.getMeasuredHeight());
        this.pinkLine.setPinkLineType(2);
        this.headImage = (SimpleDraweeView)this.findViewById(R.id.yuer_growth_record_item_img);
    }

    @Override
    public final void setOnClickListener(@Nullable View.OnClickListener l) {
        this.findViewById(R.id.yuer_growth_record_item_edit).setOnClickListener(l);
        this.headImage.setOnClickListener(l);
    }
}
