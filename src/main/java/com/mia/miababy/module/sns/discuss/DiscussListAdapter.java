/*
 * Renders the fragment's shared dataList as a RecyclerView with two row kinds: topic rows for
 * MYSubject entries and a banner carousel for any other entry. The adapter holds no data of its
 * own, so callers must change fragment.dataList and then call notifyDataSetChanged. Banner rows
 * get their image URLs when bound, and their aspect ratio and click handling when the view is
 * created.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.BannerView;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

final class DiscussListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final SNSDiscussListFragment fragment;

    DiscussListAdapter(SNSDiscussListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.dataList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        MYData data = this.fragment.dataList.get(position);
        // Only MYSubject yields 0; every other MYData, such as a DiscussBannerItem, yields 1.
        return data instanceof MYSubject ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = this.getItemViewType(position);
        if (type == 0) {
            DiscussListItemView view = (DiscussListItemView) holder.itemView;
            // Only the first row hides its top line.
            view.setTopLineVisible(position > 0);
            view.bindSubject((MYSubject) this.fragment.dataList.get(position));
        } else if (type == 1) {
            DiscussBannerItem bannerItem = (DiscussBannerItem) this.fragment.dataList.get(position);
            // Stays null when there are no banners. A banner whose picture or URL is missing is
            // skipped, so three banners with one empty URL give two slides.
            ArrayList<String> bannerUrls = null;
            if (bannerItem.banners != null && !bannerItem.banners.isEmpty()) {
                bannerUrls = new ArrayList<String>();
                for (MYBannerInfo bannerInfo : bannerItem.banners) {
                    if (bannerInfo.pic != null && !TextUtils.isEmpty(bannerInfo.pic.getUrl())) {
                        bannerUrls.add(bannerInfo.pic.getUrl());
                    }
                }
            }
            ((BannerView) holder.itemView).setData(bannerUrls);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 0) {
            itemView = new DiscussListItemView(parent.getContext());
        } else {
            BannerView bannerView = new BannerView(parent.getContext());
            itemView = bannerView;
            // Reads the first banner of headerHolder, so a banner view can only be created after
            // GroupBannerCallback has set headerHolder from a non-empty list.
            MYBannerInfo bannerInfo = this.fragment.headerHolder.banners.get(0);
            // Falls back to an aspect ratio of 1 when the first banner or its picture is null.
            bannerView.setContentAspectRatio(bannerInfo != null && bannerInfo.pic != null ? bannerInfo.pic.getAspectRatio() : 1);
            bannerView.setOnItemClickListener(new BannerItemClickListener(this));
        }
        return new DiscussListViewHolder(this, itemView);
    }
}
