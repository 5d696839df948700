package com.mia.miababy.module.personal.favorite;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.favorite.CollectActivity.CollectType;
import com.mia.miababy.uiwidget.HackyViewPager;

@PageTrack
public class CollectProductFragment extends BaseFragment {

    private HackyViewPager viewPager;
    private TabLayout tabLayout;
    String[] tabTitles;
    private CollectType group;

    @Override
    public final int getLayoutId() {
        return R.layout.collect_product_fragment;
    }

    @Override
    public final void initViews(View view) {
        this.group = (CollectType) getActivity().getIntent().getSerializableExtra("group");
        // Loaded before the adapter is attached, since the adapter is given this fragment.
        this.tabTitles = this.getResources().getStringArray(R.array.personal_favorite_tab_title);
        this.viewPager = (HackyViewPager) view.findViewById(R.id.hackyViewPager);
        this.viewPager.setLocked(true);
        this.viewPager.setAdapter(new CollectPagerAdapter(this, this.viewPager, this.getChildFragmentManager()));
        this.tabLayout = (TabLayout) view.findViewById(R.id.favorite_tab);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // The optional "group" extra picks the starting tab by its ordinal, as CollectPagerAdapter
        // maps positions: Product (0) gives 0, Brand (1) gives 1, Store (2) gives 2. A later type
        // is past the last tab, which ViewPager clamps to it and getTabAt returns as null.
        if (this.group != null) {
            this.viewPager.setCurrentItem(this.group.ordinal());
            TabLayout.Tab tab = this.tabLayout.getTabAt(this.group.ordinal());
            if (tab != null)  tab.select();
        }
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void lazyLoad() {
    }

    public final ViewPager getViewPager(){
        return this.viewPager;
    }
}
