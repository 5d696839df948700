/*
 * Builds or reuses a row of navigation cells for one list of HomeNavigationSaleAd, choosing the
 * cell class from an int type. Children alternate cell, 7dp spacer, cell, and so on, so cell i
 * sits at child index i*2. populate creates only the cells missing at those indexes, binds every
 * ad to its cell, sets the row padding, then trims children left over from a longer earlier list.
 * The listener must be set before populate creates cells, because each new cell copies it once.
 */
package com.mia.miababy.module.homepage.view.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.utils.UIUtils;
import com.mia.miababy.model.HomeNavigationSaleAd;

import java.util.ArrayList;

public final class NavigationItemListView extends LinearLayout {

    private OnNavigationItemClickListener itemClickListener;

    public NavigationItemListView(Context context) {
        super(context);
    }

    /**
     * Types 1, 2 and 3 select a cell class. Any other type creates no cells and binds none.
     */
    public final void populate(int type, ArrayList<HomeNavigationSaleAd> saleAdList, boolean hasTopMargin, boolean hasBottomMargin) {
        if(saleAdList == null) {
            return;
        }

        for(int i=0; i<saleAdList.size(); i++) {
            // Even indexes hold cells and odd ones hold spacers. For example, ad 2 sits at child
            // 4, after cell 0, spacer 1, cell 2 and spacer 3.
            View view = getChildAt(i * 2);
            HomeNavigationSaleAd ad = saleAdList.get(i);
            if (view == null) {
                switch (type) {
                    case 1://双行文案,字号大小不同
                        NavigationDoubleTextDiffSizeItemView diffSizeItemView = new NavigationDoubleTextDiffSizeItemView(getContext());
						// The listener is copied only at creation. A cell reused by later calls
						// keeps the listener it was built with.
						diffSizeItemView.setOnNavigationItemClickListener(itemClickListener);
						view = diffSizeItemView;
                        break;
                    case 2://单行居中文案
                        NavigationSingleTextItemView singleTextSingleLineItemView = new NavigationSingleTextItemView(getContext());
						singleTextSingleLineItemView.setOnNavigationItemClickListener(itemClickListener);
						view = singleTextSingleLineItemView;
                        break;
                    case 3://双行居中文案
                        NavigationDoubleTextSameSizeItemView sameSizeItemView = new NavigationDoubleTextSameSizeItemView(getContext());
						sameSizeItemView.setOnNavigationItemClickListener(itemClickListener);
						view = sameSizeItemView;
                        break;
                    default:
                        view = null;
                }

                // Unknown type: nothing is added for this ad.
                if(view == null) {
                    continue;
                }

                // Same 43dp height and weight 1 that each cell sets in its own constructor.
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dpToPx(43));
                layoutParams.weight = 1;
                view.setLayoutParams(layoutParams);

                // A cell left last by an earlier call has no spacer after it yet.
                if(getChildCount() % 2 == 1) {
                    View gap = new View(getContext());
                    gap.setLayoutParams(new LayoutParams(UIUtils.dpToPx(7), ViewGroup.LayoutParams.MATCH_PARENT));
                    addView(gap);
                }

                addView(view);

                // No spacer follows the last ad, so n ads give 2n-1 children.
                if(i != saleAdList.size() - 1) {
                    View line = new View(getContext());
                    LayoutParams lineLayoutParams = new LayoutParams(UIUtils.dpToPx(7), ViewGroup.LayoutParams.MATCH_PARENT);
                    line.setLayoutParams(lineLayoutParams);
                    addView(line);
                }
            }

            // Runs for new and reused cells alike. The cast requires this row to be populated with
            // the same type each time, because a reused child keeps the class it was built with.
            switch (type) {
                case 1:
                    ((NavigationDoubleTextDiffSizeItemView) view).bindData(ad);
                    break;
                case 2:
                    ((NavigationSingleTextItemView) view).bindData(ad);
                    break;
                case 3:
                    ((NavigationDoubleTextSameSizeItemView) view).bindData(ad);
                    break;
            }
        }

        // With no top margin dpToPx gets 0, so the top padding is zero. The bottom padding is 10dp
        // or 7dp, and the sides are always 20dp.
        int paddingTopFix = UIUtils.dpToPx(hasTopMargin ? 10 : 0);
        int paddingBottomFix = UIUtils.dpToPx(hasBottomMargin ? 10 : 7);
        this.setPadding(UIUtils.dpToPx(20), paddingTopFix, UIUtils.dpToPx(20), paddingBottomFix);
        // items and the separators between them
        int keepCount = Math.max(0, saleAdList.size() * 2 - 1);
        // Example: an earlier call with 5 ads left 9 children. Now 3 ads keep children 0 to 4 and
        // the other 4 are removed. An empty list gives keepCount 0 and clears every child.
        if(getChildCount() > keepCount) {
            removeViews(keepCount, getChildCount() - keepCount);
        }
    }

	/**
	 * Affects only cells that later populate calls create.
	 */
	public final void setOnNavigationItemClickListener(OnNavigationItemClickListener listener) {
		itemClickListener = listener;
	}
}
