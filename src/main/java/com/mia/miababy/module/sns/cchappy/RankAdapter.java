/*
 * Turns the owning fragment's dataList into ranking rows of three view types: ClearHappyRankUser
 * items become user rows (1), and RankEntry items become text rows (0) or an empty placeholder (2)
 * by their type field. getItemViewType picks the type and onCreateViewHolder builds a matching
 * view and holder. onBindViewHolder then re-reads the type and the item at the same position to
 * fill that view.
 */
package com.mia.miababy.module.sns.cchappy;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.ClearHappyRankUser;
import com.mia.miababy.uiwidget.RecyclerEmptyItemView;
import com.mia.miababy.utils.AppUtils;

/**
 * Adapter
 */
final class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final ClearHappyRankingFragment fragment;

    RankAdapter(ClearHappyRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return fragment.dataList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // User items map to 1, a RankEntry with type 1 maps to 0 and one with type 2 maps to 2;
        // any other entry type or item class falls back to 0, the text row.
        if (fragment.dataList.get(position) instanceof ClearHappyRankUser) {
            return 1;
        }
        if (fragment.dataList.get(position) instanceof RankEntry) {
            switch (((RankEntry) fragment.dataList.get(position)).type) {
                case 1:
                    return 0;
                case 2:
                    return 2;
            }
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:// 文字
                // Text row: the colour comes from AppUtils.parseColor on colorKey, with 0xff2a69b4
                // as its second argument, and then the entry text is set.
                RankEntry entry = (RankEntry) fragment.dataList.get(position);
                ((TextView) holder.itemView).setTextColor(AppUtils.parseColor(entry.colorKey, 0xff2a69b4));
                ((TextView)holder.itemView).setText(entry.text);
                break;
            // The first argument is position minus fragment.pageNum, e.g. position 5 with pageNum
            // 2 gives 3; the last argument is true only for the final item in dataList.
            case 1:// 用户
                ((ClearHappyRankingItemView) holder.itemView).bind(position - fragment.pageNum, ((ClearHappyRankUser) fragment.dataList.get(position)), position == fragment.dataList.size() - 1);
                break;
            case 2:// 空占位图
                // Takes the list's current measured height, which is 0 if the list has not been
                // measured yet.
                int i = fragment.refreshList.getMeasuredHeight();
                ((RecyclerEmptyItemView) holder.itemView).fillData(i, ((RankEntry) fragment.dataList.get(position)).text);
                break;
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                TextView textView = new TextView(fragment.getActivity());
                textView.setTextSize(15);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                // Sets 30dp side padding and 20dp top and bottom padding; setLineSpacing adds 9dp
                // between lines with a multiplier of 1.
                textView.setPadding(DensityUtil.dpToPx(30), DensityUtil.dpToPx(20), DensityUtil.dpToPx(30), DensityUtil.dpToPx(20));
                textView.setLineSpacing(DensityUtil.dpToPx(9), 1);
                textView.setGravity(Gravity.CENTER);
                return new TextHolder(this, textView);
            case 1:
                return new UserHolder(this, new ClearHappyRankingItemView(fragment.getActivity()));
            case 2:
                return new EmptyHolder(this, new RecyclerEmptyItemView(fragment.getContext()));
        }
        // Reached only for a viewType other than 0, 1 or 2, which getItemViewType never returns.
        return null;
    }
}
