/*
 * Screen showing the user's balance: a pull-to-refresh list with a BalanceHeadView header, a
 * BalanceEmptyView footer, and rows built by BalanceItemFactory from data loaded by
 * BalanceListRequest, all joined through one RequestAdapter. Pull-to-refresh, load-more and the
 * error-refresh event each call the matching RequestAdapter method. Taps on any row's lock marker
 * show the single tips dialog.
 */
package com.mia.miababy.module.personal.balance;

import android.os.Bundle;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.uiwidget.MYAlertDialog;

public class UserBalanceActivity extends BaseActivity implements OnLoadMoreListener,PullToRefreshBase.OnRefreshListener<ListView>,LockClickListener {

    private CommonHeader header;
    /**
     * Package-visible so BalanceListRequest and BalanceItemFactory can drive these views. They are
     * all set in onCreate before the first load.
     */
    PageLoadingView loadingView;
    PullToRefreshListView listView;
     BalanceHeadView headerView;
     RequestAdapter requestAdapter;
     BalanceEmptyView footerView;
     MYAlertDialog alertDialog;
     /**
      * firstDesc, secondDesc and wapUrl are filled by BalanceListParser from non-load-more
      * responses.
      */
     String firstDesc;
     String secondDesc;
     String wapUrl;

    /**
     * Both helpers receive this activity during field initialization, before onCreate; their
     * constructors only store it and reach its views later.
     */
    private DataListHolder balanceRequest = new BalanceListRequest(this);

    private ItemDelegate itemFactory = new BalanceItemFactory(this);

    @Override
    public final void onLockClick() {
        alertDialog.show();
    }

    @Override
    public void initTitleBar(){
        header.getTitleTextView().setText(R.string.user_balance_myBalance);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_balance);
        this.header = (CommonHeader) findViewById(R.id.comm_header);
        this.loadingView = (PageLoadingView)this.findViewById(R.id.viewpager);
        this.listView = (PullToRefreshListView)this.findViewById(R.id.list_view);
        // The list becomes the loading view's content, which BalanceListRequest later shows, hides
        // or replaces with a network error.
        this.loadingView.setContentView(this.listView);
        this.loadingView.subscribeRefreshEvent(this);

        this.initTitleBar();

        this.listView.setPtrEnabled(true);
        this.listView.setOnRefreshListener(this);
        this.listView.setOnLoadMoreListener(this);
        this.headerView = new BalanceHeadView(this);
        // Header and footer go on the inner ListView before setAdapter, which older ListView
        // versions require.
        this.listView.getRefreshableView().addHeaderView(this.headerView);

        this.footerView = new BalanceEmptyView(this);
        this.listView.getRefreshableView().addFooterView(this.footerView);

         this.requestAdapter = new RequestAdapter(balanceRequest,itemFactory);
         this.listView.setAdapter(this.requestAdapter);
         this.alertDialog = new MYAlertDialog(this,R.string.tips);
         this.alertDialog.setSingleButton(R.string.I_get_it,new TipsDialogClickListener(this));
         // The first load runs last, after the adapter, header, footer and dialog exist, since the
         // request's callbacks use them.
         this.requestAdapter.reload();
    }

    /**
     * Retries by reloading from scratch, the same call as the first load in onCreate.
     */
    public void onEventErrorRefresh() {
        this.requestAdapter.reload();
    }

    @Override
    public void onLoadMore() {
        this.requestAdapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Refresh differs from reload in the load style BalanceListRequest passes to its parser.
        this.requestAdapter.refresh();
    }
}
