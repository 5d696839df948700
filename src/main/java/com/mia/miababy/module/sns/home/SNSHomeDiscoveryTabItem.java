/*
 * A fixed-size text button for the discovery tab strip that shows a tab's name in a selected or
 * unselected style. One static currentTab tracks the selected item across all instances: selecting
 * an item deselects the previous holder, so at most one item is styled as selected at a time. A
 * click selects the item and reports its bound tab to the listener.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupNavigationTab;

/**
 * 发现页面导航栏的按钮
 */
public class SNSHomeDiscoveryTabItem extends TextView implements View.OnClickListener {

    public SNSHomeDiscoveryTabItem(Context context) {
        this(context, null);
    }

    public SNSHomeDiscoveryTabItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Shared by every instance and holds a view. The discovery page clears it in onDestroy.
     */
    public static SNSHomeDiscoveryTabItem currentTab;

    public SNSHomeDiscoveryTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A fixed 70 by 24 dp size, built as RecyclerView layout params for use inside the strip.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(DensityUtil.dpToPx(70), DensityUtil.dpToPx(24));
        this.setLayoutParams(layoutParams);
        this.setTextSize(13);
        this.setTextColor(0xFF999999);
        this.setGravity(Gravity.CENTER);
        this.setBackgroundResource(R.drawable.sns_home_discovery_tab_bg);
        this.setOnClickListener(this);
    }

    private MYGroupNavigationTab tab;

    public final void bindTab(MYGroupNavigationTab navigationTab, boolean selected) {
        // A null tab is ignored, and the previous text and style stay.
        if (navigationTab != null) {
            this.tab = navigationTab;
            this.setText(tab.name);
            setTabSelected(selected);
        }
    }


    @Override
    public void onClick(View v) {
        SNSHomeDiscoveryTabItem tabItem = (SNSHomeDiscoveryTabItem) v;
        tabItem.setTabSelected(true);
        if (tabClickListener != null) {
            tabClickListener.onTabSelected(tab);
        }
    }

    private OnTabSelectListener tabClickListener;

    public void setOnTabClickListener(OnTabSelectListener listener) {
        this.tabClickListener = listener;
    }

    public void setTabSelected(boolean selected) {
        // Selected means bold with 0xFF333333 text. Unselected means normal with 0xFF999999 text.
        this.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        this.setTextColor(selected ? 0xFF333333 : 0xFF999999);
        if (selected) {
            // Passing false never clears currentTab. Only a later selection of another item
            // replaces it.
            if (currentTab != null && currentTab != this) {
                currentTab.setTabSelected(false);
            }
            currentTab = this;
        }
    }
}
