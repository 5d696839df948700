/*
 * Shows a wrapping grid of operation columns, each an icon with a title, and turns a tap into
 * opening a URL or scheme or a native screen. bindColumns reuses child views by position and
 * inflates only the missing ones. It caches their subviews in a ColumnViewHolder under the
 * column_holder tag. The bound GrouponOperationColumn goes under the column_id tag, which onClick
 * reads back to decide where to go.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponOperationColumn;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public final class GrouponColumnsLayout extends FlowLayout implements View.OnClickListener {
    private LayoutInflater inflater;
    public GrouponColumnsLayout(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(this.getContext());
        // The vertical gap between wrapped rows is 10dp, converted to pixels.
        this.setVerticalSpacing(DensityUtil.dpToPx(10.0f));
        this.setBackgroundColor(Color.WHITE);
    }

    public final void bindColumns(ArrayList<GrouponOperationColumn> arrayList) {
        // Null or empty data hides the whole strip instead of leaving stale cells on screen.
        if (arrayList == null || arrayList.isEmpty()) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            // Cells per row: up to 5 items share one row, 6 to 8 items use 4 per row, and more use
            // 5. For example, 7 items give rows of 4 and 3, each cell being screen width / 4
            // (1080px gives 270px).
            int columnsPerRow = 5;
            int size = arrayList.size();
            if (size <= 5) {
                columnsPerRow = size;
            } else if (size <= 8 && size > 5) {
                columnsPerRow = 4;
            }
            for (int index = 0; index < arrayList.size(); index++) {
                // A child at the same index is reused when present. Its width is recomputed either
                // way, because the per-row count can change between binds.
                View columnView = this.getChildAt(index);
                if (columnView == null) {
                    columnView = inflater.inflate(R.layout.groupon_home_column_item, null, false);
                    // -2 is WRAP_CONTENT for the height.
                    columnView.setLayoutParams(new FlowLayout.LayoutParams(DensityUtil.getScreenWidth() / columnsPerRow, -2));
                    ColumnViewHolder holder = new ColumnViewHolder(this);
                    holder.iconView = (SimpleDraweeView) (columnView.findViewById(R.id.icon));
                    holder.titleView = (TextView) (columnView.findViewById(R.id.name));
                    columnView.setTag(R.id.column_holder, holder);
                    columnView.setOnClickListener(this);
                    this.addView(columnView);
                    this.requestLayout();
                } else {
                    FlowLayout.LayoutParams params = (FlowLayout.LayoutParams) columnView.getLayoutParams();
                    params.width = DensityUtil.getScreenWidth() / columnsPerRow;
                    columnView.setLayoutParams(params);
                }
                columnView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(arrayList.get(index).icon, ((ColumnViewHolder) columnView.getTag(R.id.column_holder)).iconView);
                ((ColumnViewHolder) columnView.getTag(R.id.column_holder)).titleView.setText(arrayList.get(index).title);
                columnView.setTag(R.id.column_id, arrayList.get(index));
            }
            // Extra children left from an earlier, longer list are hidden rather than removed, so
            // a later bind can reuse them.
            for (int index = arrayList.size(); index < getChildCount(); index++) {
                getChildAt(index).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        GrouponOperationColumn column = (GrouponOperationColumn) view.getTag(R.id.column_id);
        if (column != null) {
            EventTracker.onEventGrouponHomeColumnClick(column.id, column.h5_url, column.title);
            // A non-empty h5_url takes priority. Otherwise a non-empty id picks a native screen:
            // id "12" goes to openSupportGroupon and any other id to openGrouponOperationColumn.
            // If both are empty, only the click event is tracked.
            if (!TextUtils.isEmpty(column.h5_url)) {
                ActivityNavigator.openUrlOrScheme(this.getContext(), column.h5_url);
            } else if (!TextUtils.isEmpty(column.id)) {
                if ("12".equals(column.id)) {
                    ActivityNavigator.openSupportGroupon(this.getContext(), column.id, 0);
                } else {
                    ActivityNavigator.openGrouponOperationColumn(this.getContext(), column.id, column.title);
                }
            }
        }
    }
}
