/*
 * Feeds KidClothesSuitView's strip: one image cell per spu in suitView.spus, then one fixed "more"
 * cell. Cells get fixed sizes and rounded borders, and send clicks to the suit view, which tells
 * them apart by the position tag or the R.id.more id.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

final class SuitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final KidClothesSuitView suitView;
    /**
     * Type 0 is an image cell and type 1 is the trailing more cell.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeMore = viewTypeItem + 1;

    SuitAdapter(KidClothesSuitView suitView) {
        this.suitView = suitView;
    }

    @Override
    public final int getItemCount() {
        // Example: 3 spus give 4 cells, positions 0 to 2 are images and position 3 is more.
        return suitView.spus.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return position < suitView.spus.size() ? viewTypeItem : viewTypeMore;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The more cell shows fixed content and needs no binding.
        switch (getItemViewType(position)) {
            case viewTypeItem:
                SimpleDraweeView imageView = (SimpleDraweeView) holder.itemView;
                ImageLoader.loadImage(suitView.spus.get(position).image.getUrl(), imageView);
                // KidClothesSuitView.onClick reads this tag to find the spu.
                holder.itemView.setTag(position);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case viewTypeItem:
                Context context = suitView.getContext();
                SimpleDraweeView itemView = new SimpleDraweeView(context);
                // Image cells and the more cell share the 134 by 158 dp size so the strip lines
                // up.
                int width = DensityUtil.dp2px(134F);
                int height = DensityUtil.dp2px(158F);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
                itemView.getHierarchy().setPlaceholderImage(R.color.kid_clothes_channel_suit_item_bg);
                RoundingParams params = new RoundingParams();
                // A 0.5dp border with 4dp rounded corners.
                params.setBorder(0xffebebeb, DensityUtil.dp2px(0.5F));
                params.setCornersRadius(DensityUtil.dp2px(4F));
                itemView.getHierarchy().setActualImageScaleType(ScaleType.CENTER_CROP);
                itemView.getHierarchy().setRoundingParams(params);
                itemView.setOnClickListener(suitView);
                holder = new SuitItemHolder(this, itemView);
                break;
            case viewTypeMore:
                // It is inflated without a parent, so the layout params are set by hand below.
                View more = suitView.inflater.inflate(R.layout.kid_clothes_suit_more, null, false);
                int w = DensityUtil.dp2px(134F);
                int h = DensityUtil.dp2px(158F);
                more.setLayoutParams(new RecyclerView.LayoutParams(w,h));
                // The id lets KidClothesSuitView.onClick route this cell to its "more" case.
                more.setId(R.id.more);
                more.setOnClickListener(suitView);
                holder = new SuitMoreHolder(this, more);
                break;
        }
        return holder;
    }
}
