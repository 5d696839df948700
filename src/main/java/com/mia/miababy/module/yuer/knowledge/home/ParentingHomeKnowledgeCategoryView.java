/*
 * A 75dp-wide, full-height white column that lists knowledge categories in a vertical
 * RecyclerView. The category list and the changed listener are package-visible fields so the
 * adapter in this package can reach them. setCategories makes the first supplied category the
 * selected one.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.KnowledgeCategoryInfo;

import java.util.ArrayList;

public class ParentingHomeKnowledgeCategoryView extends FrameLayout {

    ArrayList<KnowledgeCategoryInfo> categories = new ArrayList<KnowledgeCategoryInfo>();
    /**
     * Receiver for loaded categories; the all-knowledge fragment sets it through
     * setChangedListener.
     */
    OnCategoriesLoadedListener changedListener;
    private RecyclerView listView;
    private KnowledgeCategoryAdapter adapter;

    public ParentingHomeKnowledgeCategoryView(Context context) {
        this(context, null);
    }

    public ParentingHomeKnowledgeCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentingHomeKnowledgeCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflate(this.getContext(), R.layout.yuer_knowledge_home_category_view, this);
        this.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip(75.0F), ViewGroup.LayoutParams.MATCH_PARENT));
        this.setBackgroundResource(R.color.white);
        this.listView = (RecyclerView) this.findViewById(R.id.categoryList);
        this.listView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.adapter = new KnowledgeCategoryAdapter(this);
        this.listView.setAdapter(this.adapter);
    }

    public final void setCategories(ArrayList<KnowledgeCategoryInfo> categories) {
        if(categories != null && !categories.isEmpty()) {
            // Appends rather than replaces, so calling this twice shows both lists; a null or
            // empty argument changes nothing, including the selection.
            this.categories.addAll(categories);
            // The selection follows the argument's first entry: passing [A, B] selects A even when
            // earlier calls already added other categories.
            this.adapter.selectedCategory = categories.get(0);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setChangedListener(OnCategoriesLoadedListener listener) {
        this.changedListener = listener;
    }
}
