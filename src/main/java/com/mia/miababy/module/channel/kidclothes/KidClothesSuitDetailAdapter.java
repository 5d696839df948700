/*
 * Renders the suit detail activity's mixed dataList: a suit header, the suit's products, a section
 * title and recommended spus, plus an empty row for anything else. Each element's class decides
 * its view type, and both onCreateViewHolder and onBindViewHolder switch on that same number. The
 * item decoration and span lookup call getItemViewType too, so changing a type number affects all
 * of them. Recommended cells report positions counted from the first spu after the title, using
 * the activity's cartCount.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.KidClothesProductInfo;
import com.mia.miababy.model.KidClothesSpu;
import com.mia.miababy.model.KidClothesSuitInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.uiwidget.RecyclerEmptyItemView;

final class KidClothesSuitDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final KidClothesSuitDetailActivity activity;

    KidClothesSuitDetailAdapter(KidClothesSuitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // dataList is read without a null check, so it has to exist whenever the list asks for a
        // count.
        return this.activity.dataList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        MYData data = this.activity.dataList.get(position);
        int viewType;
        if (data instanceof KidClothesSuitInfo) {
            viewType = 0;
        } else if (data instanceof KidClothesProductInfo) {
            viewType = 1;
        } else {
            // A title item whose type is anything but 1 leaves the switch and becomes the empty
            // row, type 4.
            if (data instanceof KidClothesSpuTitleItem) {
                switch(((KidClothesSpuTitleItem)data).type) {
                    case 1:
                        viewType = 2;
                        return viewType;
                    default:
                }
            } else if (data instanceof KidClothesSpu) {
                viewType = 3;
                return viewType;
            }

            // Any other element, e.g. an unknown MYData subclass, maps to type 4.
            viewType = 4;
        }

        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String expId;
        String recsId;
        String sku;
        String ruuid;
        KidClothesSpu spu;
        // Types 2 and 4 need no binding: the title text and the empty row are both filled in
        // onCreateViewHolder.
        switch(this.getItemViewType(position)) {
            case 0:
                ((KidClothesSuitDetailHeaderView)holder.itemView).bindSuitInfo((KidClothesSuitInfo)this.activity.dataList.get(position));
                break;
            case 1:
                ((SuitProductItemView)holder.itemView).bind((KidClothesProductInfo)this.activity.dataList.get(position));
                break;
            case 2:
            default:
                break;
            case 3:
                spu = (KidClothesSpu)this.activity.dataList.get(position);
                // The page callback assigns recommendContent before it adds spus to dataList, so
                // it is set by the time a type 3 row binds.
                expId = this.activity.recommendContent.exp_id;
                recsId = this.activity.recommendContent.recs_id;
                sku = this.activity.recommendContent.sku;
                ruuid = this.activity.recommendContent.ruuid;
                // If the header, two products and the title fill positions 0 to 3, cartCount is 4,
                // so the spu at position 5 reports position 1.
                ProductClickParam clickParam = new ProductClickParam(2170, position - this.activity.cartCount, spu.children_spu_id, expId, recsId, sku, spu.model_id, ruuid, null);
                KidClothesSpuItemView itemView = (KidClothesSpuItemView)holder.itemView;
                itemView.setData(spu);
                itemView.setClickParam(clickParam);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(viewType) {
            case 0:
                return new KidClothesSuitInfoViewHolder(this, new KidClothesSuitDetailHeaderView(this.activity));
            case 1:
                return new KidClothesProductViewHolder(this, new SuitProductItemView(this.activity));
            case 2:
                TextView titleView = new TextView(this.activity);
                titleView.setTextColor(-10066330);
                titleView.setTextSize(14.0F);
                titleView.setGravity(Gravity.CENTER);
                // Vertical padding is 15 dp on each side, converted to pixels for the screen
                // density.
                titleView.setPadding(0, DensityUtil.dpToPx(15.0F), 0, DensityUtil.dpToPx(15.0F));
                titleView.setText(R.string.kid_clothes_more_spu_title);
                return new KidClothesSpuTitleViewHolder(this, titleView);
            case 3:
                return new KidClothesSpuViewHolder(this, new KidClothesSpuItemView(this.activity));
            case 4:
                // The empty row takes the list's measured height when it is created so it fills
                // the visible area; before the list is measured this value is 0.
                int measuredHeight = this.activity.listView.getMeasuredHeight();
                RecyclerEmptyItemView emptyView = new RecyclerEmptyItemView(this.activity);
                emptyView.fillData(measuredHeight, this.activity.getString(R.string.mibean_empty));
                return new KidClothesEmptyViewHolder(this, emptyView);
            default:
                // getItemViewType only yields 0 to 4, so this adapter does not reach this branch
                // itself.
                return null;
        }
    }
}
