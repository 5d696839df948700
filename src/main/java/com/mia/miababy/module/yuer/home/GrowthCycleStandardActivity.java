/*
 * Screen listing daily growth standard tips in a GrowthStandardListView, wrapped by a
 * PageLoadingView that switches between loading, content, empty and error states. Tips come either
 * from the launching intent, which shows them at once at a given position, or from BabyApi through
 * loadTips. In that case StandardTipsCallback fills the adapter and picks the page state.
 * Non-private fields are shared with the listener and callback classes in this package, which read
 * and write the loading flag, the day bounds and the reached flags.
 */
package com.mia.miababy.module.yuer.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.BabyApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TipsInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.List;

@SuppressWarnings("unchecked")
public class GrowthCycleStandardActivity extends BaseActivity implements View.OnClickListener {
    StandardAdapter adapter;
    PageLoadingView pageView;
    String lastDay = "";
    /**
     * firstDay and lastDay are the day bounds sent with each tips request. An empty firstDay marks
     * a request whose result is appended.
     */
    String firstDay;
    /**
     * loading blocks repeat calls to loadTips. topReached and bottomReached are set by the
     * callback when a request returns no tips for that end.
     */
    boolean loading;
    boolean topReached;
    boolean bottomReached;

    private GrowthStandardListView standardList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuer_growthcyclestandard_activity);
        findViewById(R.id.yuer_standard_edit).setOnClickListener(this);
        standardList = (GrowthStandardListView) findViewById(R.id.yuer_standard_list);
        standardList.setOnLoadMoreListenter(new StandardTipsLoadMoreListener(this));
        standardList.setDividerHeight(0);
        adapter = new StandardAdapter(getApplicationContext());
        // The adapter must be set before any setSelection call, because the list's override reads
        // its top count. Selection 0 maps to the first row after the reserved blank rows.
        standardList.setAdapter(adapter);
        standardList.setSelection(0);

        this.pageView = (PageLoadingView)this.findViewById(R.id.page_view);
        this.pageView.setContentView(standardList);
        this.pageView.showLoading();
        this.pageView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));
        initTitleBar();
        lastDay = "";
        firstDay = "";
        topReached = false;
        bottomReached = false;
        // If the intent carries a non-empty serializable tips list, the network is skipped. Those
        // tips are shown directly, and position (default 0) is an index into that list.
        final Intent intents = getIntent();
        final int position = intents.getIntExtra("position", 0);
        final List<TipsInfo> list = (List<TipsInfo>) intents.getSerializableExtra("list");
        if (list != null && !list.isEmpty()) {
            adapter.addTips(list);
            standardList.setSelection(position);
            this.pageView.showContent();
            return;
        }
        loadTips();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.yuer_growthcyclestandard);
        this.mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        this.mHeader.getRightButton().setPadding(0,0, DensityUtil.dpToPx(10.0f),0);
        this.mHeader.getRightButton().setOnClickListener(new ShareClickListener(this));
    }

    /**
     * The call is ignored while loading is set. The request passes the current user and both day
     * bounds.
     */
    void loadTips() {
        if (loading) {
            return;
        }
        loading = true;
        BabyApi.getTipsList(UserSessionApi.getCurrentUserId(), firstDay, lastDay, new StandardTipsCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yuer_standard_edit:
                ActivityNavigator.openYuerGrowthRecordWithType(this);
                return;
        }
    }
}
