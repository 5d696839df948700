/*
 * Product-detail row that stacks one ProductGroupSubjectView for each group subject inside a
 * vertical LinearLayout built in code. onDataChanged takes the theme and the list from a
 * GroupSubjectItem and rebuilds the children. setSubjectInfoList rebuilds them from another list,
 * using whatever theme was stored last.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.MYProductGroupSubjectInfo;
import com.mia.miababy.module.product.detail.data.GroupSubjectItem;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;

import java.util.ArrayList;

public class ItemGroupSubjectInfoView extends ProductItemBaseView {

    private LinearLayout container;
    /**
     * Taken from subjectModule in onDataChanged, and every child that addSubjectInfos creates gets
     * it, even when it is null.
     */
    private CouponTheme theme;

    public ItemGroupSubjectInfoView(Context context) {
        this(context, null);
    }

    public ItemGroupSubjectInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemGroupSubjectInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void addSubjectInfos(ArrayList<MYProductGroupSubjectInfo> subjectList) {

        // Clearing first means a rebind replaces the children instead of adding to them, so a list
        // of 3 subjects leaves exactly 3 children.
        container.removeAllViews();
        for (MYProductGroupSubjectInfo subjectInfo: subjectList) {
            ProductGroupSubjectView subjectView = new ProductGroupSubjectView(getContext());
            subjectView.setData(subjectInfo);
            subjectView.setToppickTheme(theme);
            container.addView(subjectView);
        }
    }

    @Override
    protected final void onDataChanged() {
        GroupSubjectItem groupSubjectItem = (GroupSubjectItem) itemData;
        // The theme is stored before the empty check, so it is kept even when the row hides.
        theme = groupSubjectItem.subjectModule;
        ArrayList<MYProductGroupSubjectInfo> groupSubjectList = groupSubjectItem.subjectList;
        if (groupSubjectList == null || groupSubjectList.isEmpty()) {
            // An empty or null list hides the row and leaves the children from any earlier bind in
            // the container.
            setVisibility(GONE);
            return;
        }
        addSubjectInfos(groupSubjectList);
    }

    @Override
    protected View getContentView() {
        container =  new LinearLayout(getContext());
        // Adds 12dp of top padding above the first subject.
        container.setPadding(0, DensityUtil.dpToPx(12.0f), 0, 0);
        container.setOrientation(LinearLayout.VERTICAL);
        return container;
    }

    public void setSubjectInfoList(ArrayList<MYProductGroupSubjectInfo> subjectList) {
        // Null or empty lists are ignored and the current children stay, and unlike onDataChanged
        // this never changes the row's visibility.
        if (subjectList != null && !subjectList.isEmpty()) {
            addSubjectInfos(subjectList);
        }
    }
}
