/*
 * Builds the tabs of ReputationListActivity. Position 0 is a reputation list and position 1 a
 * material list, each a ReputationListFragment for the activity's itemId and tagId that reports
 * its visibility to the activity.
 */
package com.mia.miababy.module.sns.reputation;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

final class ReputationPagerAdapter extends TabPagerAdapter {

    final ReputationListActivity activity;

    ReputationPagerAdapter(ReputationListActivity activity, ViewPager pages, FragmentManager fm) {
        super(pages, fm);
        this.activity = activity;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        // Both tabs receive the same tagId from the activity.
        ReputationListFragment listFragment = ReputationListFragment.newInstance(position == 0 ? "reputation" : "material", this.activity.itemId, this.activity.tagId);
        listFragment.setVisibilityListener(this.activity);
        return listFragment;
    }

    @Override
    public final int getCount() {
        // Only Plus members get the second, material tab. With a count of 1, ReputationTitleView
        // shows its plain title instead of the tab strip.
        return UserSessionApi.isPlusMember() ? 2 : 1;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return position == 0 ? this.activity.getString(R.string.reputation_all) : this.activity.getString(R.string.reputation_material);
    }

}
