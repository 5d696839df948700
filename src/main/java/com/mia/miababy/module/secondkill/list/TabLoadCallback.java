/*
 * Handles the time-line response for SecondKillListActivity. onData stores the share and rule data
 * and schedules the next timed reload through the activity's handler. It then swaps in the new
 * time lines and rebuilds the pager and tab views, selecting the active tab. Errors and alerts
 * share one path that reacts only while no time lines have ever loaded, so a failed timed refresh
 * keeps the tabs already shown.
 */
package com.mia.miababy.module.secondkill.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SecondKillTabDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.SecondKillTimeLineInfo;
import android.support.design.widget.TabLayout;

import java.util.ArrayList;

final class TabLoadCallback extends ApiCallback {
    final SecondKillListActivity activity;

    TabLoadCallback(SecondKillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        // The error page is shown only when nothing has loaded yet; timeLines is null in this
        // branch, so the right container is hidden.
        if (activity.timeLines == null) {
            activity.loadingView.showNetworkError();
            activity.header.getRightContainer().setVisibility(activity.timeLines != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        // An alert response is treated as a network failure.
        onError((VolleyError) null);
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        SecondKillTabDto dto = (SecondKillTabDto) baseDTO;
        if (dto != null && dto.content != null) {
            activity.loadingView.showContent();
            activity.shareContent = dto.content.shareInfo;
            activity.seckillRule = dto.content.seckillRule;
            //数据下发倒计时 延时刷新
            int delaySecond = dto.content.nextRefreshSecond;

            // nextRefreshSecond is in seconds; for example, 90 posts message 0 after 90000 ms. Any
            // earlier pending message 0 is removed first, so only the latest schedule stands, and
            // zero or negative values leave an existing one in place.
            if (delaySecond > 0) {
                if (activity.handler.hasMessages(0)) {
                    activity.handler.removeMessages(0);
                }
                activity.handler.sendEmptyMessageDelayed(0, 1000 * delaySecond);
            }
            ArrayList<SecondKillTimeLineInfo> tabs = dto.content.mSecondTabTimeLine;
            if(activity.timeLines != null) {
                // Old fragments are removed using the old tab count before the list is replaced,
                // because the adapter counts pages from timeLines.
                activity.pagerAdapter.removeFragments(activity.timeLines.size());
            }
            activity.timeLines = tabs;
            activity.pagerAdapter.notifyDataSetChanged();
            // setupWithViewPager recreates the tabs from the adapter, which drops any custom
            // views, so the loop below sets them again on the new tabs.
            activity.tabLayout.setupWithViewPager(activity.viewPager);
            activity.viewPager.setAdapter(activity.pagerAdapter);
            for (int index = 0; activity.timeLines != null && index < activity.timeLines.size(); index++) {
                TabLayout.Tab tab = activity.tabLayout.getTabAt(index);
                SecondKillPagerAdapter adapter = activity.pagerAdapter;
                View customView = LayoutInflater.from(adapter.activity).inflate(R.layout.second_kill_tablayout_item, null);
                TextView titleView = (TextView) customView.findViewById(R.id.second_kill_tablayout_title);
                TextView summaryView = (TextView) customView.findViewById(R.id.second_kill_tablayout_summary);
                SecondKillTimeLineInfo timeLine = adapter.activity.timeLines.get(index);
                if (timeLine != null) {
                    titleView.setText(timeLine.tabTime);
                    summaryView.setText(timeLine.tabDescription);
                }
                tab.setCustomView(customView);
                // A tab with isActive 1 becomes the current page and is styled as selected; if
                // several are active, the last one wins.
                if (activity.timeLines.get(index).isActive == 1) {
                    activity.viewPager.setCurrentItem(index);
                    activity.tabLayout.getTabAt(index).select();
                    SecondKillListActivity.setTabSelected(activity.tabLayout.getTabAt(index).getCustomView(), true);
                }
            }
            // The right container with the more menu is shown only when the response had time
            // lines.
            activity.header.getRightContainer().setVisibility(activity.timeLines != null ? View.VISIBLE : View.GONE);

        }
    }


}
