/*
 * Supplies the three pages of ClearHappyActivity: a reputation page, a prize page and a ranking
 * page. Each page is built once on first request and then served from a position-indexed cache.
 * The reputation page takes its setup from fields of the activity. Its reference is written back
 * to the activity, and the activity is wired in as that page's listener.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

import java.util.ArrayList;

final class ClearHappyPagerAdapter extends TabPagerAdapter {
    /**
     * Slots may hold null for pages not built yet. createFragment fills them on demand.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    final ClearHappyActivity activity;

    public ClearHappyPagerAdapter(ClearHappyActivity activity, ViewPager pager, FragmentManager fragmentManager) {
        super(pager, fragmentManager);
        this.activity = activity;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        // Fragments are cached at their position as they are built, so the cache index matches
        // the position whatever order the pages are first created in.
        BaseFragment fragment = position >= fragments.size() ? null : fragments.get(position);
        if(fragment == null){
            if (position == 0) {
                // Reads activeTabs, backImage, backColor and activeId from the activity at
                // creation time. Values changed on the activity later do not reach a page that is
                // already cached.
                ClearHappyReputationFragment frag = ClearHappyReputationFragment.newInstance(activity.activeTabs, activity.backImage, activity.backColor, activity.activeId);
                fragment = frag;
                activity.reputationFragment = frag;
                // These casts require ClearHappyActivity to implement all four listener
                // interfaces; otherwise the first build of page 0 throws ClassCastException.
                frag.setDataListener((RecyclerScrollListener) activity);
                frag.setRecordListener((SignInDetailListener) activity);
                frag.setTabChangeListener((StringSelectListener) activity);
                frag.setPublishResultListener((PublishResultListener) activity);
            } else if (position == 1) {
                fragment = ClearHappyPriceFragment.newInstance();
            } else {
                fragment = ClearHappyRankingFragment.newInstance();
            }
            // Pads with nulls up to the requested index. For example, asking for page 2 first with
            // an empty cache adds three nulls, and the page is then set at index 2.
            while (fragments.size() <= position) {
                fragments.add(null);
            }
            fragments.set(position, fragment);
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        // Must match the three branches of createFragment: position 0, position 1 and any other
        // position.
        return 3;
    }

    // makes the pager rebuild its pages whenever the data set changes
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
