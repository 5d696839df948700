/*
 * Splits the activity's labels into ViewPager pages of at most four rows each, and each page is a
 * FlowLayout of clickable label buttons. buildPages runs once in the constructor and measures
 * every label to predict where FlowLayout will wrap, so activity.labels must be filled before the
 * adapter is created. The label TextViews are created only once and are moved into a new
 * FlowLayout each time a page is instantiated.
 */
package com.mia.miababy.module.sns.home;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYLabel;

import java.util.ArrayList;

final class LabelPagerAdapter extends PagerAdapter {
    private final int pageCount;
    private final int horizontalSpacing = DensityUtil.dpToPx(9f);
    private final int verticalSpacing = DensityUtil.dpToPx(25f);
    private final int labelPaddingH = DensityUtil.dpToPx(22f);
    private final int labelPaddingV = DensityUtil.dpToPx(12f);
    /**
     * The space used for packing labels is the screen width minus these two reserves.
     */
    private final int leftReserve = DensityUtil.dpToPx(27f);
    private final int rightReserve = DensityUtil.dpToPx(42f);
    private final String separator;
    private SparseArray<ArrayList<TextView>> pageViews;
    final MYGroupFirstAccessActivity activity;

    public LabelPagerAdapter(MYGroupFirstAccessActivity activity) {
        this.activity = activity;
        separator = "#";
        pageViews = new SparseArray<ArrayList<TextView>>();
        pageCount = buildPages();
    }

    /**
     * Simulates row wrapping. A label joins the current row if its width plus spacing fits;
     * otherwise it starts a new row. If that wrap happens while rowCount is a multiple of 4, the
     * current page is closed first. Example: with a 300px row and 100px labels, each row holds two
     * labels, and the label that would start a fifth row opens page two. Returns 0 when there are
     * no labels.
     */
    private int buildPages() {
        int containerWidth = DensityUtil.getScreenWidth() - leftReserve - rightReserve;
        ArrayList<TextView> pageViewList = new ArrayList<TextView>();
        int labelSize = activity.labels.size();
        int rowCount = 1;
        int pageCount = 0;
        int currentRowWidth = 0;
        for (int index = 0; index < labelSize; index++) {
            MYLabel label = activity.labels.get(index);
            TextView textView = new TextView(activity);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            MYGroupFirstAccessActivity.styleLabelButton(false, textView);
            textView.setBackgroundResource(R.drawable.group_label_btn);
            textView.setPadding(labelPaddingH, labelPaddingV, labelPaddingH, labelPaddingV);
            textView.setTag(false);
            textView.setText(separator + label.title + separator);
            // The tag carries the label's index for the activity's click handler.
            textView.setTag(index);
            textView.setOnClickListener(activity);
            int labelContainerWidth = DensityUtil.measureWidth(textView);
            // A label at least as wide as the row is counted as taking an extra row. When such a
            // label wraps, the row width is reset to 0.
            if (labelContainerWidth >= containerWidth) {
                rowCount++;
            }
            int expectWidth = currentRowWidth;
            if (expectWidth > 0) {
                expectWidth = expectWidth + horizontalSpacing;
            }
            expectWidth = expectWidth + labelContainerWidth;
            if (expectWidth > containerWidth) {
                if (rowCount % 4 == 0) {
                    pageViews.put(pageCount++, pageViewList);
                    pageViewList = new ArrayList<TextView>();
                }
                pageViewList.add(textView);
                currentRowWidth = labelContainerWidth;
                if (labelContainerWidth >= containerWidth) {
                    currentRowWidth = 0;
                }
                rowCount++;
            } else {
                pageViewList.add(textView);
                currentRowWidth = expectWidth;
            }
            // The last label stores whatever page is still open.
            if (index == labelSize - 1 && !pageViewList.isEmpty()) {
                pageViews.put(pageCount, pageViewList);
            }
        }
        return pageViews.size();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Labels are removed from the discarded FlowLayout, so they have no parent when the page
        // is built again.
        FlowLayout flowLayout = (FlowLayout) object;
        flowLayout.removeAllViews();
        container.removeView(flowLayout);
    }

    @Override
    public final int getCount() {
        return pageCount;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        FlowLayout flowLayout = new FlowLayout(activity);
        flowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        flowLayout.setMaxLines(4);
        flowLayout.setVerticalSpacing(verticalSpacing);
        flowLayout.setHorizontalSpacing(horizontalSpacing);
        container.addView(flowLayout);
        // Adds the page's pre-built labels; position must be below getCount.
        ArrayList<TextView> pageViewList = pageViews.get(position);
        for (TextView textView : pageViewList) {
            flowLayout.addView(textView);
        }
        return flowLayout;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
