/*
 * Screen listing the user's saved second-kill reminders. The ids stored in SecondKillPrefs are
 * sent as one "ids" parameter to the reminder-list endpoint. MyReminderListCallback then fills the
 * adapter and switches the loading view between loading, empty, content and error. The same load
 * runs on create, on pull-to-refresh and on the error retry, and the requesting flag keeps a
 * second request from starting while one is out.
 */
package com.mia.miababy.module.secondkill.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.SecondKillReminderHelper;
import com.mia.miababy.preferences.SecondKillPrefs;
import com.mia.miababy.dto.SecondKillReminderDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;

import java.util.HashMap;

@SwipeBackDisabled
public class MyReminderSecondKillListActivity extends BaseActivity implements OnRefreshListener<ListView> {
     PullToRefreshListView listView;
     SecondKillListAdapter adapter;
     PageLoadingView loadingView;
     private CommonHeader header;
    /**
     * Set before a request is sent and cleared by MyReminderListCallback.onStart; while it is
     * true, loadReminders returns without sending.
     */
    boolean requesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_kill_my_reminder_view);
        listView = (PullToRefreshListView) findViewById(R.id.second_kill_my_reminder_listview);
        header = (CommonHeader) findViewById(R.id.commonHeader);
        listView.setPtrEnabled(true);
        loadingView = (PageLoadingView) findViewById(R.id.page_view);
        adapter = new SecondKillListAdapter(this);
        listView.setAdapter(adapter);

        this.initTitleBar();
        listView.setOnRefreshListener(this);
        loadingView.subscribeRefreshEvent(this);
        // The loading view wraps the list so it can swap it for the loading, empty or error view.
        loadingView.setContentView(listView);
        loadingView.showLoading();
        loadingView.setEmptyView(R.id.secondkill_myreminder_empty_view);
        loadReminders(SecondKillPrefs.getReminderIds());
    }

    public void onEventErrorRefresh() {
        loadReminders(SecondKillPrefs.getReminderIds());
    }

    @Override
    public void initTitleBar() {
        header.getTitleTextView().setText(getString(R.string.second_kill_my_reminder_text));
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadReminders(SecondKillPrefs.getReminderIds());

    }

    /**
     * With no saved ids, the empty view is shown and nothing is requested. The requesting check
     * comes after that, so an empty cache always shows empty, even while a request is out.
     */
    private void loadReminders(String cache) {
        if (TextUtils.isEmpty(cache)) {
            loadingView.showEmpty();
        } else {
            if (requesting) {
                return;
            }
            requesting = true;
            MyReminderListCallback callback = new MyReminderListCallback(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("ids", cache);
            SecondKillReminderHelper.requestWithParams("/seckill/getRemindList/", SecondKillReminderDto.class, callback, params);
        }
    }


}
