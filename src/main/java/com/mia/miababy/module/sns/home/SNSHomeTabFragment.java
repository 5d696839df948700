/*
 * Top-level group home fragment that holds a tab strip over a pager, a search icon and a
 * message-count icon. initViews builds the pager and strip, and initData attaches the search click
 * and page-change listeners. lazyLoad chooses the first page from a pending code or the saved last
 * position, and may show a publish guide. While resumed the fragment registers as the message
 * target and refreshes the count. onEnter opens the live-publish dialog, or the login page for a
 * logged-out user, and onEventLogin runs that check again afterwards.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.core.PageTrack;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.ui.PendingHolder;
import com.mia.miababy.module.homepage.view.mymia.MyMiaMessageIconView;
import com.mia.miababy.module.live.view.LivePublishDialog;
import com.mia.miababy.module.sns.publish.guide.GuideDialog;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.StatusBarUtil;
import com.mia.miababy.utils.analytics.EventTracker;

@PageTrack
public class SNSHomeTabFragment extends BaseFragment {
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabLayout;
    private ImageView searchIcon;
    String[] titles = {"发现","关注","同龄"};
    private MyMiaMessageIconView messageIcon;
    RelativeLayout titleLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_miyagroup_slidingtab;
    }

    @Override
    public void initViews(View view) {
        titleLayout = (RelativeLayout) view.findViewById(R.id.titleLayout);
        searchIcon = (ImageView) view.findViewById(R.id.searchIcon);
        tabLayout = (PagerSlidingTabStrip) view.findViewById(R.id.tab_layout);
        messageIcon = (MyMiaMessageIconView) view.findViewById(R.id.frame_num);
        messageIcon.setSelectedMessageTab(1);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.setAdapter(new HomeTabPagerAdapter(this, viewPager, getChildFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // Pads the root for the status bar; the cast needs the fragment's root view to be a
        // LinearLayout.
        StatusBarUtil.adjustStatusBarPadding(getActivity(), (LinearLayout) view);
    }

    @Override
    public void initData() {
        searchIcon.setOnClickListener(new SearchIconClickListener(this));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void lazyLoad() {
        int position;
        // A pending code, when there is one, wins over the saved last-visited position.
        if (PendingHolder.hasPendingCode()) {
            position = PendingHolder.takePendingCode();
        }else {
            position = GenericPrefs.getGroupHomePreVisitPosition();
        }
        viewPager.setCurrentItem(position);
        if(UserSessionApi.isLoggedIn()){
            Integer pic_count = UserSessionApi.getCurrentUser().pic_count;
            // The guide only shows to a logged-in user whose pic_count is null or 0 and whose
            // guide preference is 0 or below.
            if(pic_count == null || pic_count == 0 ){
                if(GenericPrefs.getGroupHomePublishGuide() <= 0){
                    GuideDialog guideDialog = new GuideDialog(getActivity());
                    guideDialog.show();
                }
            }
        }
    }

    @Override
    public void onEnter() {
        EventTracker.onEventGroupPostClick();
        checkLoginAndShowLive();
    }

    private void checkLoginAndShowLive() {
        if (getActivity() != null) {
            // A logged-out user is sent to login with this fragment as the login target, so
            // onEventLogin can run this check again and open the dialog.
            if (UserSessionApi.getLoggedInUser() == null){
                EventBusProxy.setLoginTarget(this);
                ActivityNavigator.openLoginPage(getActivity());
            }else{
                // The dialog is told whether the logged-in user has live permission.
                new LivePublishDialog(getContext(), UserSessionApi.getLoggedInUser().isHaveLivePermission()).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onEventLogin(){
        checkLoginAndShowLive();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is read again on resume because the message target is cleared in onPause, so
        // changes made while paused may not have reached this fragment.
        onEventMessageCountChanged();
        EventBusProxy.setMessageTarget(this);
        // A code that became pending after the first load is applied on each resume as well, not
        // only in lazyLoad.
        if (PendingHolder.hasPendingCode()) {
            int position = PendingHolder.takePendingCode();
            viewPager.setCurrentItem(position);
        }
    }
    public void onEventMessageCountChanged() {
        messageIcon.setMsgCount(NewsApi.getTotalNewsCount());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume, so only a resumed fragment is the message
        // target.
        EventBusProxy.clearMessageTarget();
    }

}
