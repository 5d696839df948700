/*
 * RecyclerView adapter that reads straight from the activity's fansList. PlusMemberItem entries
 * become MemberItemView rows. Any other entry counts as the empty marker and becomes a placeholder
 * with a centred image that fills the height left below the headers. Whoever changes fansList must
 * then call notifyDataSetChanged, as FansListCallback does.
 */
package com.mia.miababy.module.plus.manager;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusMemberItem;

final class FansListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final FansListActivity activity;
    private final int itemViewType = 0;
    private final int emptyViewType = 1;

    FansListAdapter(FansListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.activity.fansList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type comes from the entry's class, so the plain MYData that FansListCallback
        // adds for an empty first page gets the empty type.
        return this.activity.fansList.get(position) instanceof PlusMemberItem ? itemViewType : emptyViewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty rows need no binding, because their image is set when the view is created.
        switch (this.getItemViewType(position)) {
            case itemViewType:
                final PlusMemberItem data = (PlusMemberItem) this.activity.fansList.get(position);
                ((MemberItemView)holder.itemView).bind(data);
                break;
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than the two known ones leaves this null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case itemViewType:
                viewHolder = new PlusMemberViewHolder(this, new MemberItemView(this.activity));
                break;
            case emptyViewType:
                // The placeholder fills the screen minus the title bar, summary header and sort
                // title, e.g. 1920 - 150 - 400 - 100 = 1270 px. A view that has not been measured
                // yet counts as 0.
                int height = DensityUtil.getScreenHeight() - this.activity.mHeader.getMeasuredHeight()
                        - this.activity.summaryView.getMeasuredHeight() - this.activity.titleView.getMeasuredHeight();
                FrameLayout emptyItem = new FrameLayout(this.activity);
                emptyItem.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                ImageView imageView = new ImageView(this.activity);
                emptyItem.addView(imageView);
                // The image gets the same height as its container, so CENTER_INSIDE centres the
                // drawable within the whole placeholder.
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                imageParams.gravity = Gravity.CENTER;
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setLayoutParams(imageParams);
                imageView.setImageResource(R.drawable.plus_empty_data_image);
                viewHolder = new EmptyViewHolder(this, emptyItem);
                break;
            default:
                break;
        }
        return viewHolder;
    }
}
