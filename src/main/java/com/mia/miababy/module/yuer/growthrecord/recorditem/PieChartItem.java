/*
 * Standard-comparison card for one BabyRecord. It fills the description, BMI and percentile texts,
 * then lays out the record's pie charts. Exactly three charts go into a horizontal RecyclerView
 * driven by PieChartAdapter, which reads the shared pieCharts field. Any other count goes into a
 * centered horizontal LinearLayout. Each bindRecord appends a new chart group to the content
 * container and does not remove earlier ones.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.model.PieChart;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PieChartItem extends LinearLayout {
    private LinearLayout bmiContainer;
    private LinearLayout shareImgContainer;
    private TextView babyInfoDesText;
    private TextView compareDesText;
    private TextView encouragementText;
    private TextView numberText;
    private LinearLayout contentContainer;
    /**
     * Charts from the last bindRecord, never null after a bind. PieChartAdapter reads this field.
     */
    List<PieChart> pieCharts;

    public PieChartItem(Context context) {
        super(context);
        View.inflate(this.getContext(), R.layout.yuer_growth_circle_standard, this);
        this.contentContainer = (LinearLayout)this.findViewById(R.id.yuer_growth_circle_contenter);
        this.numberText = (TextView)this.findViewById(R.id.yuer_growth_circle_number);
        this.encouragementText = (TextView)this.findViewById(R.id.yuer_growth_circle_encouragement);
        this.compareDesText = (TextView)this.findViewById(R.id.yuer_growth_circle_compare_des);
        this.babyInfoDesText = (TextView)this.findViewById(R.id.yuer_growth_baby_info_des);
        this.shareImgContainer = (LinearLayout)this.findViewById(R.id.yuer_growth_share_img_contenter);
        this.bmiContainer = (LinearLayout)this.findViewById(R.id.yuer_growth_bmi_contenter);
    }

    public final void showShareImg() {
        this.shareImgContainer.setVisibility(View.VISIBLE);
    }

    public final void bindRecord(BabyRecord babyRecord, List<PieChart> pieCharts) {
        this.pieCharts = pieCharts;
        // A null list becomes an empty list, so the size checks and the adapter still work. With
        // zero charts, an empty LinearLayout is added.
        if (this.pieCharts == null) {
            this.pieCharts = Collections.emptyList();
        }
        // Standard height, weight and head circumference fill the string resource's format
        // arguments in that order.
        String babyInfoDes = this.getResources().getString(R.string.yuer_growth_stand_number_des, babyRecord.standard_height, babyRecord.standard_weight, babyRecord.standard_head_circumference);
        this.babyInfoDesText.setText(babyInfoDes);
        // An empty BMI, or one equal to "0" after trimming, hides the BMI block, but the texts
        // below are still set. Nothing in this method shows the block again.
        if (TextUtils.isEmpty(babyRecord.bmi) || "0".equalsIgnoreCase(babyRecord.bmi.trim())) {
            this.bmiContainer.setVisibility(View.GONE);
        }
        this.numberText.setText(babyRecord.bmi);
        this.encouragementText.setText(babyRecord.bmi_desc);
        String compareDes = this.getResources().getString(R.string.yuer_growth_stand_better_child_des);
        // An empty bmi_percent is written back into the caller's BabyRecord as "0" before
        // formatting.
        if (TextUtils.isEmpty(babyRecord.bmi_percent)) {
            babyRecord.bmi_percent = "0";
        }
        // compareDes is used as a java.util.Formatter pattern with bmi_percent as its only
        // argument.
        this.compareDesText.setText(String.format(compareDes, babyRecord.bmi_percent));
        LinearLayout container = this.contentContainer;
        Context context = this.getContext();
        ViewGroup chartGroup;
        // Only exactly three charts use the scrolling RecyclerView. Zero, one, two or more than
        // three charts use a static row.
        if (this.pieCharts.size() == 3) {
            RecyclerView recyclerView = new RecyclerView(context);
            chartGroup = recyclerView;
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new PieChartAdapter(this));
        } else {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Gravity.CENTER puts a single chart in the middle.
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Iterator<PieChart> iterator = this.pieCharts.iterator();
            while (iterator.hasNext()) {
                PieChart pieChart = iterator.next();
                GrowthStandardCircleView growthStandardCircleView = new GrowthStandardCircleView(context);
                growthStandardCircleView.bindChart(pieChart);
                // A single chart keeps wrap-content width so the row's gravity can center it. With
                // two or more charts, weight 1 on each splits the leftover row width equally
                // between them.
                if (this.pieCharts.size() == 1) {
                    growthStandardCircleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    growthStandardCircleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                }
                linearLayout.addView(growthStandardCircleView);
            }
            chartGroup = linearLayout;
        }
        // The group is appended, so calling bindRecord twice shows two chart groups.
        container.addView(chartGroup);
    }
}
