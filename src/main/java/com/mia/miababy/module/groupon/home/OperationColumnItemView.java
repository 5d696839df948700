/*
 * One cell showing a top operation column and an optional bottom one, each with an icon and title.
 * Each GrouponOperationColumn is stored as the tag of its clickable area. A tap reads the tag back
 * and logs an analytics event. It then opens the column's h5_url if set; otherwise it navigates by
 * id, sending id "12" to the support-groupon screen and any other id to the generic
 * operation-column screen.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponOperationColumn;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class OperationColumnItemView extends LinearLayout implements View.OnClickListener{

    private SimpleDraweeView topIcon;
    private View topItem;
    private TextView topName;

    private SimpleDraweeView bottomIcon;
    private View bottomItem;
    private TextView bottomName;

    public OperationColumnItemView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.WHITE);
        // Inflates the layout into this view itself, so the ids below are found among its
        // children.
        inflate(this.getContext(), R.layout.groupon_operation_column_item_new, this);

        this.topItem = this.findViewById(R.id.top_item);
        this.topItem.setOnClickListener(this);
        this.bottomItem = this.findViewById(R.id.bottom_item);
        this.bottomItem.setOnClickListener(this);

        this.topIcon = (SimpleDraweeView) this.findViewById(R.id.top_icon);
        this.topName = (TextView) this.findViewById(R.id.top_name);

        this.bottomIcon = (SimpleDraweeView) this.findViewById(R.id.bottom_icon);
        this.bottomName = (TextView) this.findViewById(R.id.bottom_name);
    }

    /**
     * top is read without a null check, so callers must pass one; bottom may be null.
     */
    public final void bindColumns(GrouponOperationColumn top, GrouponOperationColumn bottom) {
        this.topName.setText(top.title);
        ImageLoader.displayImage(top.icon, this.topIcon);
        this.topItem.setTag(top);

        if(bottom == null) {
            // INVISIBLE rather than GONE keeps the empty bottom slot's space in the layout, and an
            // invisible view receives no taps.
            this.bottomItem.setVisibility(View.INVISIBLE);
        }else {
            this.bottomItem.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(bottom.icon, this.bottomIcon);
            this.bottomName.setText(bottom.title);
            this.bottomItem.setTag(bottom);
        }
    }

    @Override
    public final void onClick(View v) {
        GrouponOperationColumn column = (GrouponOperationColumn) v.getTag();
        // A null tag, such as a slot never bound, makes the tap do nothing.
        if(column != null) {
            EventTracker.onEventGrouponHomeColumnClick(column.id, column.h5_url, column.title);
            // h5_url takes priority over id; with both empty, the tap only records the event.
            if(!TextUtils.isEmpty(column.h5_url)) {
                ActivityNavigator.openUrlOrScheme(this.getContext(), column.h5_url);
            }else if(!TextUtils.isEmpty(column.id)) {
                // Id "12" opens the support-groupon screen instead of the generic column list.
                if("12".equals(column.id)) {
                    ActivityNavigator.openSupportGroupon(getContext(), column.id, 0);
                }else {
                    ActivityNavigator.openGrouponOperationColumn(this.getContext(), column.id, column.title);
                }
            }
        }
    }
}
