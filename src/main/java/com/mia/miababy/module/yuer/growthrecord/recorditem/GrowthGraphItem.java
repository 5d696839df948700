/*
 * Growth-chart card that shows up to three BabyGraph charts, either as tabbed pager pages or as
 * one chart added straight into a container. Both bind methods rebuild the shared graphs list and
 * titles array in the fixed order height, weight, head, skipping absent graphs. They then attach a
 * new GrowthGraphPagerAdapter, which reads those two fields, so the page count and tab titles
 * always follow the last bind.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyGraph;

import java.util.ArrayList;
import java.util.List;

public final class GrowthGraphItem extends LinearLayout {
    /**
     * Graphs shown as pages, with absent ones skipped so the list is compacted.
     * GrowthGraphPagerAdapter reads this list directly.
     */
    List<BabyGraph> graphs;
    /**
     * Tab titles, index-aligned with graphs. The array has three fixed slots, and slots past the
     * current graph count keep titles from earlier binds.
     */
    String[] titles;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View titleView;
    private View contentView;
    private FrameLayout chartContainer;
    /**
     * Next free slot in titles while binding. After a bind it equals graphs.size().
     */
    private int titleIndex;

    public GrowthGraphItem(Context context) {
        super(context);
        this.titles = new String[]{"", "", ""};
        this.titleIndex = 0;
        this.graphs = new ArrayList<BabyGraph>();
        View.inflate(this.getContext(), R.layout.yuer_growth_line_item, this);
        this.tabLayout = (TabLayout)this.findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager)this.findViewById(R.id.line_item_vp_chat);
        this.titleView = this.findViewById(R.id.yuer_growth_line_item_title);
        this.chartContainer = (FrameLayout)this.findViewById(R.id.share_chart);
        this.contentView = this.findViewById(R.id.yuer_growth_line_item_contenter);
    }

    public final void hideTitle() {
        this.titleView.setVisibility(View.GONE);
        this.contentView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Single-chart mode. pageNum indexes the compacted graphs list, not a fixed kind of graph:
     * with heightGraph null, pageNum 0 is the weight graph. pageNum must be below the count of
     * non-null graphs, or graphs.get throws.
     */
    public final void bindGraphsAt(int pageNum, BabyGraph heightGraph, BabyGraph weightGraph, BabyGraph headGraph) {
        this.graphs.clear();
        this.titleIndex = 0;
        if (heightGraph != null) {
            this.titles[this.titleIndex] = "\u8eab\u9ad8";
            this.graphs.add(heightGraph);
            ++this.titleIndex;
        }
        if (weightGraph != null) {
            this.titles[this.titleIndex] = "\u4f53\u91cd";
            this.graphs.add(weightGraph);
            ++this.titleIndex;
        }
        if (headGraph != null) {
            this.graphs.add(headGraph);
            this.titles[this.titleIndex] = "\u5934\u56f4";
            ++this.titleIndex;
        }
        this.viewPager.setAdapter(new GrowthGraphPagerAdapter(this));
        this.tabLayout.setupWithViewPager(this.viewPager);
        // The pager is still built and moved to pageNum but hidden, so getCurrentPosition reports
        // pageNum while only the container chart is visible.
        this.viewPager.setVisibility(GONE);
        this.viewPager.setCurrentItem(pageNum, false);
        this.chartContainer.setVisibility(VISIBLE);
        GrowthChartView chartView = new GrowthChartView(this.getContext());
        chartView.setGraph(this.graphs.get(pageNum), this.titles[pageNum]);
        // The chart replaces any chart added by an earlier call.
        this.chartContainer.removeAllViews();
        this.chartContainer.addView(chartView);
    }

    /**
     * Tabbed mode. Unlike bindGraphsAt, this also skips a graph whose baby_point_list is null. The
     * pager's visibility and the chart container are left as they were.
     */
    public final void bindGraphs(BabyGraph heightGraph, BabyGraph weightGraph, BabyGraph headGraph) {
        this.graphs.clear();
        this.titleIndex = 0;
        if (heightGraph != null && heightGraph.baby_point_list != null) {
            this.titles[this.titleIndex] = "\u8eab\u9ad8";
            this.graphs.add(heightGraph);
            ++this.titleIndex;
        }
        if (weightGraph != null && weightGraph.baby_point_list != null) {
            this.titles[this.titleIndex] = "\u4f53\u91cd";
            this.graphs.add(weightGraph);
            ++this.titleIndex;
        }
        if (headGraph != null && headGraph.baby_point_list != null) {
            this.graphs.add(headGraph);
            this.titles[this.titleIndex] = "\u5934\u56f4";
            ++this.titleIndex;
        }
        this.viewPager.setAdapter(new GrowthGraphPagerAdapter(this));
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    /**
     * Page currently selected in the pager, as an index into graphs after the last bind.
     */
    public final int getCurrentPosition() {
        return this.viewPager.getCurrentItem();
    }
}
