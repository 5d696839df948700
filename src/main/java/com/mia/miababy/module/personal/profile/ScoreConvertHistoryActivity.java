/*
 * Shows the user's score conversion records in a pull-to-refresh list, with separate empty and
 * network-error views. onCreate builds the views and calls loadConvertHistory, which shows
 * progress and requests the records with a callback that holds this activity; showEmpty and
 * showList then choose which of the three views is visible. The retry button and onEventLogin,
 * reached after setLoginTarget registers the activity, both repeat the same request.
 */
package com.mia.miababy.module.personal.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.ScoreConvertHistory;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYScoreConvertInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.EventBusProxy;

import java.util.ArrayList;

public class ScoreConvertHistoryActivity extends BaseActivity implements View.OnClickListener {

    PullToRefreshListView listView;
    ArrayList<MYScoreConvertInfo> convertList;
    ScoreConvertHistoryAdapter adapter;
    TextView emptyView;
    LinearLayout networkErrorLayout;
    private Button networkErrorRefreshButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_convert_history);
        initTitleBar();

        listView = (PullToRefreshListView) findViewById(R.id.list);
        // Hidden until showList reveals it, so only one of the list, the empty text and the error
        // layout is visible at a time.
        listView.setVisibility(View.GONE);
        adapter = new ScoreConvertHistoryAdapter(this);
        listView.setAdapter(adapter);

        emptyView = (TextView) findViewById(R.id.mEmpty);
        networkErrorLayout = (LinearLayout) findViewById(R.id.network_error);
        networkErrorRefreshButton = (Button) networkErrorLayout.findViewById(R.id.network_error_refresh);
        networkErrorRefreshButton.setOnClickListener(this);

        EventBusProxy.setLoginTarget(this);

        loadConvertHistory();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (mHeader != null) {
            // The right-hand header area is hidden because this screen has no header action.
            mHeader.getRightContainer().setVisibility(View.GONE);
            mHeader.getTitleTextView().setText(R.string.convert_history1);
        }
    }

    private void loadConvertHistory() {
        showProgressLoading();
        // No page or other parameters are sent, so every call reloads the whole history.
        CouponApi.request("/coupon/convertList/", ScoreConvertHistory.class, new ScoreConvertHistoryCallback(this));
    }

    /**
     * Static, so it can be reached with just the activity reference; it also hides an error layout
     * left over from an earlier failed attempt.
     */
    static void showEmpty(ScoreConvertHistoryActivity activity) {
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.networkErrorLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.GONE);
        activity.emptyView.setText(R.string.no_convert_history);
    }

    public final void showList() {
        emptyView.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.network_error_refresh:
                loadConvertHistory();
                break;
        }
    }

    public void onEventLogin() {
        loadConvertHistory();
    }
}
