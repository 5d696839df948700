/*
 * Builds a row of custom tabs from a list of PlusTabInfo, with a title view above it that can be
 * hidden. setData clears the old tabs, inflates one custom view per entry showing its name and
 * stat name, tags that view with its PlusTabInfo and adds the tab selected or not by the entry's
 * isSelect. Taps on a tab view reach onClick, which passes the view on to the ClickCallback given
 * through setTabListener; the receiver can read the tag to learn which entry was tapped.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusTabInfo;

import java.util.ArrayList;

public class PlusTabLayoutView extends LinearLayout implements View.OnClickListener {

    private TabLayout tabLayout;
    private View titleView;

    private ArrayList<PlusTabInfo> tabInfos;
    /**
     * Receives every tab view tap; onClick calls it without a check, so it has to be set before
     * tabs can be tapped.
     */
    private ClickCallback tabListener;

    public PlusTabLayoutView(Context context) {
        this(context, null);
    }

    public PlusTabLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusTabLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.plus_tab_layout_view, this);
        this.tabLayout = (TabLayout) this.findViewById(R.id.plus_tab);
        this.titleView = this.findViewById(R.id.plus_tab_title);
    }

    /**
     * Hides the title row; the null check covers a layout without that id.
     */
    public final void hideTitle() {
        if(this.titleView != null) {
            this.titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        this.tabListener.onViewClick(view);
    }

    public void setTabListener(ClickCallback clickCallback) {
        this.tabListener = clickCallback;
    }

    public void setData(ArrayList<PlusTabInfo> tabInfos) {
        if(tabInfos != null) {
            // Old tabs are removed first, so each call rebuilds the row instead of appending to
            // it; a null list leaves the current tabs untouched.
            this.tabLayout.removeAllTabs();
            this.tabInfos = tabInfos;
            // An empty list hides the tab bar and the loop below adds no tabs.
            this.tabLayout.setVisibility(this.tabInfos.isEmpty() ? View.GONE : View.VISIBLE);

            if(this.tabInfos != null && !this.tabInfos.isEmpty()) {
                // up to five tabs fit the width; more tabs scroll with a fixed item width
                boolean fixed = this.tabInfos.size() <= 5;
                this.tabLayout.setTabMode(fixed ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
                for(int i = 0; i < this.tabInfos.size(); i++) {
                    TabLayout.Tab tab = this.tabLayout.newTab();
                    View tabView = View.inflate(this.getContext(), R.layout.plus_tab_layout_item_view, null);
                    TextView timeNameView = (TextView) tabView.findViewById(R.id.tab_time_name);
                    TextView statNameView = (TextView) tabView.findViewById(R.id.tab_stat_name);

                    // For example 6 entries give scrollable mode, so each of the six views gets a
                    // 75dp width with wrapped height; 5 entries keep fixed mode and the views get
                    // no explicit width.
                    if(!fixed) {
                        tabView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dp2px(75.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    PlusTabInfo tabInfo = this.tabInfos.get(i);
                    timeNameView.setText(tabInfo.name);
                    statNameView.setText(tabInfo.tab_stat_name);
                    // The tag carries the entry so the callback can tell which tab was tapped from
                    // the view alone.
                    tabView.setTag(tabInfo);
                    tabView.setOnClickListener(this);
                    tab.setCustomView(tabView);
                    // Passing true selects the tab as it is added; when several entries are marked
                    // selected, each is selected in turn and the last one stays selected.
                    this.tabLayout.addTab(tab, this.tabInfos.get(i).isSelect());
                }
            }
        }
    }
}
