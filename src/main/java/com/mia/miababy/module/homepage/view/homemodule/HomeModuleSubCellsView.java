/*
 * Renders a module's cells as one horizontal row, reusing the views built on earlier updates.
 * Children come in pairs, a divider at index 2i and cell i's image at 2i+1, and both binding and
 * clicks rely on that order. Pairs no longer needed are hidden, not removed.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.miababy.model.MYHomeSubModuleCell;

public final class HomeModuleSubCellsView extends HomeModuleBaseView implements View.OnClickListener {
    private LinearLayout cellLayout;

    public HomeModuleSubCellsView(Context context) {
        super(context);
        cellLayout = new LinearLayout(context);
        cellLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(cellLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // 子view按 分隔线、图片 交替排列，图片位于奇数位置
    @Override
    protected final void onDataUpdated(){
        clearVerticalGapLines();
        for(int i = 0; i < subModule.cells.size(); i++){
            // Pairs are always added together, so if index 2i is in range, the image at 2i+1
            // exists.
            HomeModuleSoldOutFlagImage singleImage = (i * 2) < cellLayout.getChildCount() ? (HomeModuleSoldOutFlagImage) cellLayout.getChildAt(i * 2 + 1) : null;
            if(singleImage == null){
                singleImage = new HomeModuleSoldOutFlagImage(getContext());
                singleImage.setOnClickListener(this);

                View v = new View(getContext());
                v.setBackgroundColor(0xffe8e8e8);
                cellLayout.addView(v, 10, ViewGroup.LayoutParams.MATCH_PARENT);
                // Each image gets weight 1 and zero width, so the visible images share the row
                // width equally.
                cellLayout.addView(singleImage, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            } else {
                singleImage.setVisibility(View.VISIBLE);
            }
            MYHomeSubModuleCell cell = this.getCell(i);

            this.bindImage(cell == null ? null : cell.pic, singleImage.getImageView());
            if(cell != null) singleImage.setSoldOut(cell.showSoldOutFlag());

            if (i == 0) {
                cellLayout.getChildAt(0).setVisibility(View.GONE);
            } else {
                this.addVerticalGapLine(cellLayout.getChildAt(i * 2));
            }
        }

        int count = cellLayout.getChildCount();
        // Example: 2 cells after an update that built 3 pairs hides children 4 and 5.
        for(int i = subModule.cells.size() * 2; i < count; i++){
            cellLayout.getChildAt(i).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View view) {
        // Image index 2i+1 divided by 2 gives cell i, e.g. index 5 gives cell 2.
        int i = cellLayout.indexOfChild(view) / 2;
        this.onCellClick(i);
    }
}
