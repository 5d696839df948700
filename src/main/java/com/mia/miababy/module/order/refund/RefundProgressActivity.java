/*
 * Shows the refund follow-up for one order. The list has a header view, pull-to-refresh and a help
 * button. It is built from a RequestAdapter that combines RefundProgressLoader as the data source
 * with RefundProgressViewProvider for the rows. onCreate works out the order id, builds the list
 * and starts the first load. Pull-to-refresh and the error-refresh event send later loads through
 * the same adapter.
 */
package com.mia.miababy.module.order.refund;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

public class RefundProgressActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private CommonHeader header;
    private PullToRefreshListView listView;
    /**
     * pageView, adapter, headerView and orderId are package-visible, so the loader and view
     * provider can reach them through the activity.
     */
    PageLoadingView pageView;
    RequestAdapter adapter;
    RefundFollowUpHeaderView headerView;

    String orderId;

    /**
     * The only click this activity registers is the header's right button, so every click opens
     * the refund help web page.
     */
    @Override
    public void onClick(View v) {
        ActivityNavigator.openWebView(this, AppUtils.getUrlScheme() + "m.shop.example/app/refund",
                getString(R.string.order_refund_return_and_refund_help_title));
    }

    /**
     * Both are created during construction with this activity, before onCreate has run. They must
     * not touch views until the adapter uses them.
     */
    private DataListHolder dataSource = new RefundProgressLoader(this);
    private ItemDelegate requestCallback = new RefundProgressViewProvider(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_follow_up);

        header = (CommonHeader) findViewById(R.id.commonHeader);
        pageView = (PageLoadingView) this.findViewById(R.id.follow_up_page);
        listView = (PullToRefreshListView) this.findViewById(R.id.follow_up_list);
        pageView.setContentView(listView);
        pageView.subscribeRefreshEvent(this);

        // Starting from a link takes the id query parameter. Starting from inside the app uses the
        // orderid extra instead, which may be null if neither is given.
        Uri uri = getIntent().getData();
        if (uri != null) {
            orderId = uri.getQueryParameter("id");
        } else {
            orderId = getIntent().getStringExtra("orderid");
        }

        header.getTitleTextView().setText(R.string.order_refund_refund_follow_up);
        Drawable rightBg = getResources().getDrawable(R.drawable.return_help_bg_selector);
        header.getRightButton().setBackgroundDrawable(rightBg);
        header.getRightButton().setOnClickListener(this);

        listView.setOnRefreshListener(this);
        headerView = new RefundFollowUpHeaderView(this);
        // The header is added before setAdapter, which older ListView versions require.
        listView.getRefreshableView().addHeaderView(headerView);

        adapter = new RequestAdapter(dataSource, requestCallback);
        listView.setAdapter(adapter);

        // The first load starts only once the header, adapter and orderId are all in place.
        adapter.reload();
    }

    /**
     * Runs the same reload call as onCreate, for the retry from the page loading view this
     * activity subscribed to.
     */
    public void onEventErrorRefresh() {
        adapter.reload();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        adapter.refresh();
    }
}
