/*
 * Lists every friend who supported a group-buy, identified by the grouponSonId intent extra.
 * onCreate wires up the loading view, pull-to-refresh list, empty view and share button, then
 * requests the first page. Separate refresh, load-more, share and result classes receive this
 * activity. They work on its package-private fields (page, users, adapter, endReached, shareInfo)
 * and on showSupportStatus and showEmptyView. First load and error refresh both go through
 * loadSupportedUsers.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.dto.GrouponSupportUserListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponDetailShareInfo;
import com.mia.miababy.model.GrouponSupportUserInfo;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 拼团 全部助力好友
 */
public class GrouponSupportedUserListActivity extends BaseActivity {

    /**
     * Read from the intent in onCreate and sent as groupon_son_id with every request.
     */
    private String grouponSonId;

    PageLoadingView pageLoadingView;
    private CommonHeader header;
    private FrameLayout contentFrame;
    private LinearLayout contentList;
    TextView titleView;
    PullToRefreshListView listView;
    LinearLayout emptyView;
    TextView shareView;

    private boolean loading;

    long activityId;

    GrouponDetailShareInfo shareInfo;

    /**
     * Page number sent with each request; it starts at 1 for the first load.
     */
    int page = 1;
    ArrayList<GrouponSupportUserInfo> users = new ArrayList<>();
    /**
     * Created at field initialization with this activity as its argument, so it exists before
     * onCreate attaches it to the list.
     */
    SupportedUserListAdapter adapter = new SupportedUserListAdapter(this);
    boolean endReached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.groupon_support_user_list);
        header = (CommonHeader) this.findViewById(R.id.commonHeader);
        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        pageLoadingView.subscribeRefreshEvent(this);
        contentFrame = (FrameLayout) this.findViewById(R.id.content);
        // The loading view switches between its loading or error state and contentFrame; the
        // loading state is shown before the first request starts.
        pageLoadingView.setContentView(contentFrame);
        contentList = (LinearLayout) this.findViewById(R.id.contentlist);
        titleView = (TextView) this.findViewById(R.id.title);
        listView = (PullToRefreshListView) this.findViewById(R.id.list);
        listView.setPtrEnabled(true);
        listView.setAdapter(adapter);
        emptyView = (LinearLayout) this.findViewById(R.id.emptyView);
        shareView = (TextView) this.findViewById(R.id.share);

        pageLoadingView.showLoading();
        listView.setOnRefreshListener(new SupportedUserRefreshListener(this));
        listView.setOnLoadMoreListener(new SupportedUserLoadMoreListener(this));
        shareView.setOnClickListener(new ShareButtonClickListener(this));

        Intent intent = this.getIntent();
        grouponSonId = intent.getStringExtra("grouponSonId");

        loadSupportedUsers();
    }

    public void onEventErrorRefresh() {
        loadSupportedUsers();
    }

    /**
     * Returns early while loading is true. Otherwise it sends the current page and grouponSonId to
     * /groupon/supportedUserList, parses the reply as GrouponSupportUserListDto and hands it to a
     * SupportedUserListCallback bound to this activity.
     */
    final void loadSupportedUsers() {
        if (loading) {
            return;
        }
        loading = false;
        SupportedUserListCallback callback = new SupportedUserListCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupon_son_id", grouponSonId);
        params.put("page", page);
        GrouponApi.request("/groupon/supportedUserList", GrouponSupportUserListDto.class, callback, params);
    }

    // status 1: running (share button shown), 2: succeeded, otherwise failed
    void showSupportStatus(int status, String title) {
        // In the running state, each run of digits is colored red, for example the 2 in "2 more
        // friends needed". The other states show the title as plain text with their own icon.
        shareView.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        if (status == 1) {
            titleView.setText(new SpanBuilder(title, "(\\d)+").color(0xFFFF4A4A).build());
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.groupon_support_running, 0, 0, 0);
        } else if (status == 2) {
            titleView.setText(title);
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.groupon_support_success, 0, 0, 0);
        } else {
            titleView.setText(title);
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.groupon_support_failed, 0, 0, 0);
        }
    }

    void showEmptyView(boolean empty) {
        // Exactly one of the empty view and the list is visible at a time.
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(!empty ? View.VISIBLE : View.GONE);
    }
}
