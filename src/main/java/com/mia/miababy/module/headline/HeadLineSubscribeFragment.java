/*
 * Displays a headline channel's content feed in a pull-to-refresh list with paging. newInstance
 * stores the channel id and reference list as arguments. lazyLoad reads them, creates the
 * HeadlineCardAdapter and starts the first load, so loadData cannot run before lazyLoad. The
 * refresh, load-more and scroll listeners and the list callback all receive this fragment, and
 * page and loading are package-visible. The subscribe button opens the subscribe screen.
 */
package com.mia.miababy.module.headline;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.HeadlineApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public class HeadLineSubscribeFragment extends BaseFragment implements View.OnClickListener {

    PullToRefreshListView listView;
    HeadlineCardAdapter adapter;
    PageLoadingView pageLoadingView;

    /**
     * Next page to request, starting at 1; refreshData puts it back to 1.
     */
    int page = 1;
    /**
     * While true, loadData ignores new requests, so pull, load-more and resume cannot start
     * overlapping fetches from this fragment.
     */
    boolean loading;
    private String channelId;
    private ArrayList<String> reference;

    private TextView subscribeButton;

    public static HeadLineSubscribeFragment newInstance(String channelId, ArrayList<String> reference) {
        HeadLineSubscribeFragment fragment = new HeadLineSubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("CHANNEL_ID", channelId);
        bundle.putStringArrayList("REFERENCE", reference);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_headline_subscribe;
    }

    @Override
    public final void initViews(View container) {
        subscribeButton = (TextView) container.findViewById(R.id.subscribeButton);
        pageLoadingView = (PageLoadingView) container.findViewById(R.id.page_view);
        listView = (PullToRefreshListView) container.findViewById(R.id.dataList);
        listView.setPtrEnabled(true);
        // Top padding of 10dp with clipToPadding off leaves a gap above the first card that
        // scrolls away with the content.
        listView.getRefreshableView().setPadding(0, DensityUtil.dpToPx(10.0F), 0, 0);
        listView.getRefreshableView().setClipToPadding(false);

        pageLoadingView.setContentView(listView);
        pageLoadingView.setEmptyText(R.string.headline_no_data);
    }

    @Override
    public final void initData() {
        subscribeButton.setOnClickListener(this);
        pageLoadingView.subscribeRefreshEvent(this);
        listView.setOnRefreshListener(new SubscribeRefreshListener(this));
        listView.setOnLoadMoreListener(new SubscribeLoadMoreListener(this));
        listView.setOnScrollListener(new SubscribeScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        Bundle bundle = this.getArguments();
        // Falls back to NO_CHANNEL when the argument is missing, for instance when the fragment
        // was not created through newInstance.
        channelId = bundle.getString("CHANNEL_ID", "NO_CHANNEL");
        reference = bundle.getStringArrayList("REFERENCE");
        adapter = new HeadlineCardAdapter(getContext(), channelId);
        listView.setAdapter(adapter);
        this.loadData("init");
    }

    /**
     * Starts again from the first page; SubscribeListCallback replaces the list when page 1 comes
     * back.
     */
    final void refreshData(String loadType) {
        page = 1;
        loadData(loadType);
    }

    /**
     * Shows the pull header for a refresh; it does nothing while a pull already shows it.
     */
    final void showOutStartRefresh() {
        listView.setRefreshing();
    }

    /**
     * Closes the pull header once the request has finished.
     */
    final void cancelShowStartRefresh() {
        listView.onRefreshComplete();
    }

    // loading data
    void loadData(String loadType) {
        if (loading) {
            return;
        }
        // The full-page loading view appears only while the adapter has no cards, so later pages
        // load without covering the content already shown.
        if(adapter.isEmpty()) {
            pageLoadingView.showLoading();
        }
        loading = true;
        HeadlineApi.getChannelContent(channelId, page, loadType, reference, new SubscribeListCallback(this));
    }
    public void onEventErrorRefresh() {
        this.loadData("init");
    }

    @Override
    public void onPause() {
        // Stops whichever video item is playing, because playingItem is static and shared by all
        // list items.
        if(HeadLineVideoItem.playingItem !=null){
            HeadLineVideoItem.playingItem.stopVideo();
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openHeadLineSubscribe(this.getContext());
    }

    // load again
    @Override
    public void onResume() {
        // adapter stays null until lazyLoad has run; after that, an empty list on resume triggers
        // a fresh init load.
        if(adapter!=null) {
            if (adapter.isEmpty()) {
                this.loadData("init");
            }
        }
        super.onResume();
    }
}
