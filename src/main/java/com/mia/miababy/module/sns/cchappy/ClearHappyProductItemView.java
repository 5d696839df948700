/*
 * Shows one purchased product with a publish button. bind stores the record and its list position,
 * then shows either the prize description or the review count. The publish button hands the record
 * and position back through OnBoughtRecordListener. The image and the name open the product detail
 * for item_id.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.ActivityNavigator;

public class ClearHappyProductItemView extends FrameLayout implements View.OnClickListener {

    private FrameLayout treasureLayout;
    private SimpleDraweeView productIcon;
    private TextView productName;
    private TextView prizeDesc;
    private TextView reputationNum;
    private TextView publishButton;
    /**
     * Receives publish clicks; with no listener set, a publish click does nothing.
     */
    private OnBoughtRecordListener itemClickListener;
    private MYUserBoughtRecord boughtRecord;
    /**
     * List position from the last bind, sent back with the record so the listener can tell which
     * row was used.
     */
    private int position;

    public ClearHappyProductItemView(@NonNull Context context) {
        this(context, null);
    }

    public ClearHappyProductItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearHappyProductItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.sns_clear_happy_product_item, this);

        int space = DensityUtil.dpToPx(10);
        // Padding of 10dp on the left, right and bottom, with none on top, spaces out stacked
        // items.
        setPadding(space, 0, space, space);
        productIcon = (SimpleDraweeView) this.findViewById(R.id.productIcon);
        productIcon.setOnClickListener(this);
        productName = (TextView) this.findViewById(R.id.productName);
        productName.setOnClickListener(this);
        prizeDesc = (TextView) this.findViewById(R.id.prizeDesc);
        treasureLayout = (FrameLayout) this.findViewById(R.id.treasureLayout);
        reputationNum = (TextView) this.findViewById(R.id.reputationNum);
        publishButton = (TextView) this.findViewById(R.id.publish);
        publishButton.setOnClickListener(this);
    }

    public final void bind(MYUserBoughtRecord record, int pos) {
        // A null record leaves the previous binding in place, record and position included.
        if (record != null) {
            this.boughtRecord = record;
            this.position = pos;
            ImageLoader.loadImage(record.item_img, productIcon);
            // The brand and item names are joined by a space, so "Brand" and "Cream" give "Brand
            // Cream".
            productName.setText(record.brand_name + " " + record.item_name);
            // A prize description takes priority: it shows the treasure layout and hides the
            // review count.
            if (!TextUtils.isEmpty(record.prize_desc)) {
                treasureLayout.setVisibility(View.VISIBLE);
                reputationNum.setVisibility(View.GONE);
                prizeDesc.setText(record.prize_desc);
            } else {
                treasureLayout.setVisibility(View.GONE);
                reputationNum.setVisibility(View.VISIBLE);

                // A koubei_num of "12" reads "口碑数：12篇"; with an empty value the text is left as it
                // was.
                if (!TextUtils.isEmpty(record.koubei_num)) {
                    reputationNum.setText(String.format("口碑数：%s篇", record.koubei_num));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish:
                if (this.itemClickListener != null) {
                    // The record and the position from the last bind go to the listener together.
                    this.itemClickListener.onRecordSelected(this.boughtRecord, this.position);
                }
                break;
            case R.id.productName:
            case R.id.productIcon:
                ActivityNavigator.openProductDetailById(getContext(), boughtRecord.item_id);
                break;
        }
    }

    public void setItemClickListener(OnBoughtRecordListener listener) {
        this.itemClickListener = listener;
    }
}
