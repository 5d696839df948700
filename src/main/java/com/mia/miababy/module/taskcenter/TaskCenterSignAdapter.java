/*
 * Builds the sign-in row of the task center: one item for each sign data entry from the owning
 * TaskCenterSignView, plus a trailing weekly reward item. Type 0 items are TaskCenterSignItemView
 * and type 1 is a TaskCenterRewardView, both wrapped in SignAdapterViewHolder.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.TaskCenterSignDataInfo;

final class TaskCenterSignAdapter extends RecyclerView.Adapter {
    private final TaskCenterSignView signView;
    private final int signItemType = 0;
    private final int rewardItemType = 1;

    TaskCenterSignAdapter(TaskCenterSignView signView) {
        this.signView = signView;
    }

    @Override
    public final int getItemCount() {
        // No sign data list means an empty row; otherwise the count is the number of entries plus
        // one for the reward item, so 7 entries give 8 items.
        return this.signView.signDataList == null ? 0 : this.signView.signInfo.sign_datas.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // The position just past the last entry is the reward item; with 7 entries, position 7 is
        // the reward.
        return this.signView.signDataList != null && position == this.signView.signDataList.size() ?
                this.rewardItemType : this.signItemType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == this.signItemType) {
            TaskCenterSignItemView itemView = (TaskCenterSignItemView)holder.itemView;
            // Only the first sign item gets a 10dp left padding; the others are reset to 0 because
            // views are recycled.
            int padding  = position == 0 ? DensityUtil.dp2px(10) : 0;
            itemView.setPadding(padding, 0, 0, 0);
            itemView.setData(this.signView.signDataList.get(position));
        } else {
            TaskCenterRewardView rewardView = (TaskCenterRewardView)holder.itemView;
            rewardView.setData(this.signView.signInfo.week_prize  == 1);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout view;
        if (viewType == this.rewardItemType) {
            view = new TaskCenterRewardView(this.signView.getContext());
        } else {
            view = new TaskCenterSignItemView(this.signView.getContext());
        }
        return new SignAdapterViewHolder(this, view);
    }
}
