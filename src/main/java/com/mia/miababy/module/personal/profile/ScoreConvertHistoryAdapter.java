/*
 * Lists the activity's score conversion history in a ListView: a fixed title row at position 0,
 * then one row per conversion record. The activity holds the list and this adapter reads it on
 * every call. After the callback swaps in a new list, notifyDataSetChanged is enough to redraw.
 */
package com.mia.miababy.module.personal.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYScoreConvertInfo;

final class ScoreConvertHistoryAdapter extends BaseAdapter {
    final ScoreConvertHistoryActivity activity;

    ScoreConvertHistoryAdapter(ScoreConvertHistoryActivity scoreConvertHistoryActivity) {
        this.activity = scoreConvertHistoryActivity;
    }

    @Override
    public final int getCount() {
        // One extra slot is kept for the title row. A null list still shows the title, and 3
        // records give 4 rows.
        return this.activity.convertList != null ? this.activity.convertList.size() + 1 : 1;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 0 is the title row and type 1 is each record row.
        return i == 0 ? 0 : 1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        int itemViewType = getItemViewType(i);
        RelativeLayout relativeLayout = null;
        if (view == null) {
            if (itemViewType == 0) {
                view = LayoutInflater.from(this.activity).inflate(R.layout.score_convert_history_title, null);
                // Each row is tagged with itself so that a recycled record row can be fetched back
                // from its tag.
                view.setTag(view);
            } else if (itemViewType == 1) {
                relativeLayout = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.score_convert_history_item, null);
                relativeLayout.setTag(relativeLayout);
                view = relativeLayout;
            }
        } else if (itemViewType == 1) {
            // A recycled title view needs no work because it shows no data.
            relativeLayout = (RelativeLayout) view.getTag();
        }
        if (itemViewType == 1) {
            TextView goodsView = (TextView) relativeLayout.findViewById(R.id.goods_textView);
            TextView scoreView = (TextView) relativeLayout.findViewById(R.id.spend_score_textView);
            TextView timeView = (TextView) relativeLayout.findViewById(R.id.convert_time_textView);
            // Subtracting one skips the title row, so position 1 reads record 0.
            MYScoreConvertInfo convertInfo = this.activity.convertList.get(i - 1);
            goodsView.setText(convertInfo.convert_goods);
            scoreView.setText(convertInfo.spend_source);
            timeView.setText(convertInfo.convert_date);
        }
        return view;
    }
}
