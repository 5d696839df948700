/*
 * Builds and rebinds top-category rows. It reuses a recycled TopCategoryItemView or creates one,
 * binds the category with its position, and sets the fragment as its click listener.
 */
package com.mia.miababy.module.category;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.ItemDelegate;

// 一级分类列表的条目视图
final class TopCategoryViewProvider extends ItemDelegate {


    final CategoryFragment fragment;

    TopCategoryViewProvider(CategoryFragment fragment) {
        this.fragment = fragment;
    }



    @Override
    public View getView(MYData data, int position, boolean isLastItem, boolean isFirstItem, View view, ViewGroup parent) {
        if(view == null) {
            view = new TopCategoryItemView(fragment.getActivity());
        }
        TopCategoryItemView topCategoryItemView = (TopCategoryItemView) view;
        topCategoryItemView.bind((MYCategory)data, position);
        // Set on every bind, so a reused row always reports to this fragment.
        topCategoryItemView.setOnTopCategorySelectedChangeListener(fragment);
        return view;

    }
}
