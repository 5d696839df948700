/*
 * Lays out one home-page module (MYHomeSubModule) as a vertical LinearLayout that starts with a
 * top divider view. setData stores the submodule and skips null or invalid ones. For valid data it
 * lets the subclass refresh through onDataUpdated, then applies background colour, padding and one
 * gap style to the top divider and to each numbered gap-line view found in the subclass layout.
 * The gap style is a visible line of lineHeight, an invisible spacer of innerSpacing, or nothing.
 * Subclasses read cells through getCell and send taps to onCellClick, which tracks them under
 * clickEventId and opens the cell URL.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.AdTrackUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public abstract class HomeModuleBaseView extends LinearLayout {

    protected final static int paddingHorizontal = DensityUtil.getDimensionPixelSize(R.dimen.outlet_home_module_padding_horizontal);
    protected final static int paddingVertical = DensityUtil.getDimensionPixelSize(R.dimen.outlet_home_module_padding_vertical);
    protected final static int innerSpacing = DensityUtil.getDimensionPixelSize(R.dimen.outlet_home_module_inner_spacing);
    protected final static int lineHeight = DensityUtil.getDimensionPixelSize(R.dimen.line_1px);

    /**
     * Overwritten by every setData call, even with null or invalid data; subclasses read it in
     * onDataUpdated and through getCell.
     */
    protected MYHomeSubModule subModule;
    
    protected int clickEventId;

    private View topLine;

    private boolean showEdgePadding = true; // 是否显示内容区域左右的padding
    
    /**
     * Filled by the numbered id search in setData, which runs only while both lists are null. A
     * vertical line registered through addVerticalGapLine before the first setData therefore skips
     * the search for both lists.
     */
    private ArrayList<View> horizontalGapLines;
    private ArrayList<View> verticalGapLines;

    public HomeModuleBaseView(Context context) {
        super(context);

        this.setOrientation(LinearLayout.VERTICAL);
        topLine = new View(context);
        topLine.setBackgroundColor(0xFFE8E8E8);
        this.addView(topLine, ViewGroup.LayoutParams.MATCH_PARENT, innerSpacing);
    }

    public static void bindImage(MYImage image, RatioImageView imageView){
        imageView.setRatio(image == null ? 1f : image.width, image == null ? 1f : image.height);
        if (imageView != null)
            ImageLoader.display(image == null ? null : image.url, imageView);
    }

    /**
     * Returns null when there is no submodule, no cell list or position is not below the list
     * size; with 3 cells, position 3 gives null.
     */
    protected final MYHomeSubModuleCell getCell(int position){
    	return null != subModule && null != subModule.cells && position < subModule.cells.size() ? subModule.cells.get(position) : null;
    }

    public final void disableEdgePadding(){
        showEdgePadding = false;
    }

	public final void addVerticalGapLine(View verticalLine) {
		if (verticalGapLines == null) {
			verticalGapLines = new ArrayList<View>();
		}
		verticalGapLines.add(verticalLine);
	}

    /**
     * Line mode shows the divider lineHeight thick, spacing mode hides it but keeps it
     * innerSpacing thick so it still takes room, and any other mode removes it. isHorizontal
     * decides which side gets the thickness; the other side matches the parent. Needs subModule to
     * be non-null.
     */
    final void setGapLineVisibility(View gapLine, boolean isHorizontal){
        if (subModule.isGapLine()){
            gapLine.setVisibility(View.VISIBLE);
	        DensityUtil.setLayoutSize(gapLine, isHorizontal ? ViewGroup.LayoutParams.MATCH_PARENT : lineHeight, isHorizontal ? lineHeight : ViewGroup.LayoutParams.MATCH_PARENT);
        }
        else if (subModule.isGapSpacing()){
            gapLine.setVisibility(View.INVISIBLE);
	        DensityUtil.setLayoutSize(gapLine, isHorizontal ? ViewGroup.LayoutParams.MATCH_PARENT : innerSpacing, isHorizontal ? innerSpacing : ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            gapLine.setVisibility(View.GONE);
        }
    }
    
    public final void clearVerticalGapLines() {
    	if (verticalGapLines != null) {
    		verticalGapLines.clear();
    	}
    }

	/**
	 * Acts only for a cell with a non-empty URL. Ad cells first report ad_code_click to both ad
	 * trackers, then the module click is logged and the URL opened.
	 */
	protected final void onCellClick(int position) {
		MYHomeSubModuleCell cell = getCell(position);
		if (cell != null && !TextUtils.isEmpty(cell.url)) {
			if(cell.isAd()) {
				String point = cell.ad_code_click;
				AdTrackUtils.trackAd(point);
				EventTracker.onEventAdStatClick("home_template", point);
			}
			EventTracker.onEventHomeModuleClick(clickEventId, cell.url, cell.id);
			ActivityNavigator.openUrlOrScheme(this.getContext(), cell.url);
		}
	}

    protected void onDataUpdated(){}
    
    public final void setData(MYHomeSubModule subModule) {
        this.subModule = subModule;

        // Null or invalid data leaves the views as they were, though subModule already holds the
        // new value.
        if (this.subModule == null || this.subModule.isInvalid())
            return;

        this.onDataUpdated();
        
        this.setBackgroundColor(this.subModule.bgColor);

        // Top and bottom padding apply only in spacing mode and per flag. Spacing mode with
        // showTopSpacing true, showBottomSpacing false and edge padding on gives
        // (paddingHorizontal, paddingVertical, paddingHorizontal, 0); any other mode gives all
        // zeros.
        int paddingTop = this.subModule.isGapSpacing() && this.subModule.showTopSpacing ? paddingVertical : 0;
        int paddingBottom = this.subModule.isGapSpacing() && this.subModule.showBottomSpacing ? paddingVertical : 0;
        this.setPadding(this.subModule.isGapSpacing() && showEdgePadding ? paddingHorizontal : 0, 
        		paddingTop, this.subModule.isGapSpacing() && showEdgePadding ? paddingHorizontal : 0, paddingBottom);

        // The divider is styled only when shown, because line mode would otherwise set it VISIBLE
        // again.
        topLine.setVisibility(this.subModule.isShowTopLine ? View.VISIBLE : View.GONE);
        if (this.subModule.isShowTopLine){
            setGapLineVisibility(topLine, true);
        }

        if (horizontalGapLines == null && verticalGapLines == null){
        	horizontalGapLines = new ArrayList<View>();
        	verticalGapLines = new ArrayList<View>();

            // 按编号依次查找分隔线，直到两种分隔线都不存在为止
            for (int i = 0;;++i){
            	View horizontalLine = null;
            	View verticalLine = null;
            	// A zero id means no such resource. The search stops at the first index where
            	// neither line exists. For example, horizontal_0, horizontal_1 and vertical_0 are
            	// collected at i = 0 and 1, and i = 2 ends the loop.
            	int horizontalLineId = DensityUtil.getIdentifier("homepage_module_gap_line_horizontal_" + i);
            	int verticalLineId = DensityUtil.getIdentifier("homepage_module_gap_line_vertical_" + i);
            	if (horizontalLineId != 0){
            		horizontalLine = findViewById(horizontalLineId);
            	}
            	if (verticalLineId != 0) {
            		verticalLine = findViewById(verticalLineId);
            	}
                if (horizontalLine == null && verticalLine == null){
                    break;
                }
                if (horizontalLine != null) {
                	horizontalGapLines.add(horizontalLine);
				}
				if (verticalLine != null) {
					verticalGapLines.add(verticalLine);
				}
            }
        }
        if (null != horizontalGapLines) {
        	for (View horizontalGapLine : horizontalGapLines) {
        		setGapLineVisibility(horizontalGapLine, true);
        	}
        }
        if (null != verticalGapLines) {
        	for (View verticalGapLine : verticalGapLines) {
        		setGapLineVisibility(verticalGapLine, false);
        	}
        }
    }

    public final void setModuleClickEventId(int clickEventId) {
		this.clickEventId = clickEventId;
	}
}
