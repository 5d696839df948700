/*
 * Service home screen restricted to one category. newInstance packs the category id with
 * category_detail set to true, and onCreate copies both into the inherited fields. onResume tags
 * the page for analytics with that category id.
 */
package com.mia.miababy.module.virtualservice.home;

import android.os.Bundle;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.miababy.module.base.BaseFragment;

public class ServiceCategoryDetailFragment extends ServiceHomeFragment {

    public static BaseFragment newInstance(String categoryId) {
        ServiceCategoryDetailFragment fragment = new ServiceCategoryDetailFragment();
        Bundle args = new Bundle();
        args.putString("category_id", categoryId);
        args.putBoolean("category_detail", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the inherited defaults remain: a null category and categoryDetail
        // false.
        if (getArguments() != null) {
            this.categoryId = getArguments().getString("category_id");
            this.categoryDetail = getArguments().getBoolean("category_detail");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.addPageParam(this, "", this.categoryId, uuid);
    }
}
