/*
 * A horizontal tab strip tied to a ViewPager. The constructors inflate a layout that holds the tab
 * row and an underline indicator. setup then builds one TabItemView per title, tags each with its
 * index, and wires TabClickListener and PageChangeListener. Those listeners read the
 * package-visible tabs, tabCount and indicator fields to keep the highlighted tab and the pager
 * page in step. setup must run before setCurrentTab, because tabs stays null until then.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.personal.message.TabItemView;
import com.mia.miababy.uiwidget.UnderlinePageIndicator;

public class MYGroupWidgetTab extends RelativeLayout {
    private LinearLayout tabContainer;

    int tabCount = 0;

    TabItemView[] tabs;

    UnderlinePageIndicator indicator;
    View rootView;
    private ViewPager viewPager;
    private String[] titles;
    /**
     * Loaded as a color state list, so the text color can change with the selected flag that the
     * listeners set.
     */
    private int tabTextColorRes = R.drawable.color_float_tab_text;

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.tab_item_container,this);
        indicator = (UnderlinePageIndicator)findViewById(R.id.indicator);
        tabContainer = (LinearLayout) findViewById(R.id.tab_item_container);
        rootView = findViewById(R.id.tabRootView);
    }
    
    public MYGroupWidgetTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public MYGroupWidgetTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MYGroupWidgetTab(Context context) {
        super(context);
        initViews();
    }

    public final void setup(String[] titles, ViewPager viewPager) {
        this.viewPager = viewPager;
        this.titles = titles;
        this.tabCount = titles.length;
        this.tabs = new TabItemView[tabCount];

        for(int i=0;i<tabCount;i++) {
            this.tabs[i] = new TabItemView(this.getContext());
            TabItemView tabItemView = this.tabs[i];

            // 最多五个tab平分屏幕宽度
            if (tabCount > 0) {
                int minTabCount = Math.min(tabCount, 5);
                // Each tab gets an equal share of the screen width, with at most five shares. On a
                // 1080 px screen, 3 tabs get 360 px each, while 8 tabs get 216 px each and the row
                // runs past the screen edge.
                int width = DensityUtil.getScreenWidth() / minTabCount;
                tabItemView.setLayoutParams(new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.MATCH_PARENT));
            }

            this.tabs[i].setTabText(this.titles[i]);
            this.tabs[i].getmTabText().setTextColor(getResources().getColorStateList(tabTextColorRes));
            // TabClickListener reads this index back from the tag to move the indicator to the
            // matching page.
            tabItemView.getmTabItem().setTag(i);
            tabItemView.setTabItemClickListener(new TabClickListener(this));
            tabContainer.addView(tabItemView,i);
        }
        indicator.setVisibility(View.VISIBLE);
        indicator.setFades(false);
        indicator.setOnPageChangeListener(new PageChangeListener(this));
        indicator.setViewPager(this.viewPager);
    }

    public final void setCurrentTab(int index){
        indicator.setCurrentItem(index);
        // index must lie in 0..tabCount-1. Only this tab is marked selected here, and the others
        // keep their current state.
        tabs[index].getmTabText().setSelected(true);
    }

}
