/*
 * Supplies the top-level pages of the community home: a discovery page, a channel page and an age
 * page. The page count and titles come from the fragment's titles array.
 */
package com.mia.miababy.module.sns.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

final class HomeTabPagerAdapter extends TabPagerAdapter {

    final SNSHomeTabFragment fragment;

    public HomeTabPagerAdapter(SNSHomeTabFragment fragment, ViewPager viewPager, FragmentManager childFragmentManager) {
        super(viewPager, childFragmentManager);
        this.fragment = fragment;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        BaseFragment fragment;
        // Position 2 and any position after it build the age page, so a titles array longer than
        // three adds more age pages.
        switch (position) {
            case 0:
                fragment = new SNSHomeDiscoveryFragment();
                break;
            case 1:
                fragment = MYGroupChannelFragment.newInstance("2");
                break;
            case 2:
            default:
                fragment = new SNSHomeAgeFragment();
                break;
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        // The count comes from titles, so titles must be set before the pager asks for it.
        return this.fragment.titles.length;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return fragment.titles[position];
    }
}
