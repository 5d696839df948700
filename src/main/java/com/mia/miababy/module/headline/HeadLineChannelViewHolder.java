/*
 * Holds one inflated grid cell for a channel and updates how it looks. bind stores the position,
 * and setSelected compares that position with the current tab to switch between red text with a
 * visible underline and dark gray text with the underline hidden. setSeparatorVisibility hides the
 * bottom separator on the last row of a four-column grid.
 */
package com.mia.miababy.module.headline;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.HeadLineChannel;

final class HeadLineChannelViewHolder {
    public int position;
    public View view;
    private final View selectedLine;
    private final View separateLine;
    private final TextView titleView;
    final HeadLineHomeActivity activity;
    
    public HeadLineChannelViewHolder(HeadLineHomeActivity activity) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.headline_grid_item, null);
        // Clicks on every cell go to the activity; the holder adds no click logic of its own.
        view.setOnClickListener(activity);
        
        titleView = (TextView) view.findViewById(R.id.headlineChannelTitle);
        selectedLine = view.findViewById(R.id.selectedLine);
        separateLine = view.findViewById(R.id.separateLine);
    }
    
    public void setSelected(int currentTab) {
        if (currentTab == position) {
            titleView.setTextColor(0xffff4a4a);
            selectedLine.setVisibility(View.VISIBLE);
        } else {
            titleView.setTextColor(Color.DKGRAY);
            selectedLine.setVisibility(View.INVISIBLE);
        }
    }
    
    public void setSeparatorVisibility(int count, int position) {
        int columnCount = 4;
        // Counts the cells in the last row: with 10 channels, remainCount is 10 % 4 = 2; with 8
        // channels the remainder is 0, so it becomes 4 for a full last row.
        int remainCount = count % columnCount > 0 ? count % columnCount : columnCount;
        // count - position counts this cell and every cell after it: with 10 channels, positions 8
        // and 9 give 2 and 1, both at most 2, so their separators are hidden, while position 7
        // gives 3 and keeps its separator.
        if (count - position <= remainCount) {
            separateLine.setVisibility(View.INVISIBLE);
        } else {
            separateLine.setVisibility(View.VISIBLE);
        }
    }
    
    public void bind(int position, HeadLineChannel channel) {
        this.position = position;
        titleView.setText(channel.channel_name);
    }

}
