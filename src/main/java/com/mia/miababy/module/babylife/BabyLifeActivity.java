/*
 * Shows a paged timeline for one listing to a logged-in user. onCreate wires the views and adapter
 * and registers a single AgeHeaderScrollListener for both scroll and attach events, then resolves
 * the listing id and requests the first page. loadTimeline is the only entry for requests;
 * scrolling, error refresh and login all go through it. BabyLifeCallback writes back page,
 * noMoreData and loading on this activity. Those fields form the shared state between the
 * activity, its callback and the scroll listener.
 */
package com.mia.miababy.module.babylife;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BabyLifeDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

import java.util.HashMap;
import java.util.Map;

@SwipeBackDisabled
public class BabyLifeActivity extends BaseActivity {
    private Releasable releasable;
    PageLoadingView pageLoadingView;
    RelativeLayout header;
    private View backButton;
    View titleView;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private TextView ageTitle;
    BabyLifeAgeHeaderView stickyAgeHeader;
    /**
     * Next page to request. It starts at 1 and BabyLifeCallback raises it after each accepted
     * response, so a failed load retries the same page.
     */
    int page = 1;
    /**
     * True while a request is pending. BabyLifeCallback.onStart clears it; until then, further
     * loadTimeline calls return at once.
     */
    boolean loading = false;
    private String listingId;
    /**
     * Set by BabyLifeCallback when a page has no cycles. The scroll listener then stops asking for
     * more.
     */
    boolean noMoreData;
    BabyLifeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_baby_life);

        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.header = (RelativeLayout) this.findViewById(R.id.header);
        this.backButton = this.findViewById(R.id.back);
        this.titleView = this.findViewById(R.id.babyTitle);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.dataRecyclerView);
        // The loading view wraps the list as its content and starts in the loading state until the
        // callback switches it.
        this.pageLoadingView.setContentView(this.recyclerView);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.showLoading();

        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.ageTitle = (TextView) this.findViewById(R.id.ageTitle);
        this.stickyAgeHeader = (BabyLifeAgeHeaderView) this.findViewById(R.id.stickyAge);
        this.adapter = new BabyLifeAdapter(this);
        // This is the same object as adapter, kept as Releasable so onDestroy can release it.
        this.releasable = this.adapter;
        this.recyclerView.setAdapter(this.adapter);
        AgeHeaderScrollListener scrollListener = new AgeHeaderScrollListener(this);
        this.backButton.setOnClickListener(new BackClickListener(this));
        // One instance must take both roles, because the attach events fill the header lists that
        // onScrolled reads.
        this.recyclerView.addOnScrollListener(scrollListener);
        this.recyclerView.addOnChildAttachStateChangeListener(scrollListener);
        // The listing id comes either from a deep link or from an intent extra
        Uri data = this.getIntent().getData();
        // Without a deep link, the id comes from the "listingId" extra. A deep link with another
        // host leaves listingId null.
        if(data == null) {
            this.listingId = this.getIntent().getStringExtra("listingId");
        }
        else if(TextUtils.equals("list_timeline", data.getHost())) {
            this.listingId = data.getQueryParameter("id");
        }

        this.loadTimeline();
    }

    @Override
    protected void onDestroy() {
        if(this.releasable != null) {
            this.releasable.release();
        }

        super.onDestroy();
    }

    /**
     * Retries with the same page number, since page only advances on success.
     */
    public void onEventErrorRefresh() {
        this.loadTimeline();
    }

    /**
     * Runs the load that was deferred when loadTimeline sent the user to log in.
     */
    public void onEventLogin() {
        this.loadTimeline();
    }

    /**
     * Closes the screen when login is cancelled, because nothing can load without a session.
     */
    public void onEventLoginCancel() {
        this.finish();
    }

    final void loadTimeline() {
        // The login check comes before the loading guard, so redirecting to login never leaves
        // loading stuck at true.
        if(!UserSessionApi.isLoggedIn()) {
            EventBusProxy.setLoginTarget(this);
            ActivityNavigator.openLoginPage(this);
            return;
        }

        if(this.loading) {
            return;
        }

        this.loading = true;
        BabyLifeCallback callback = new BabyLifeCallback(this);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("listing_id", this.listingId);
        params.put("page", this.page);
        ApiClient.requestWithParams("/listing/timeline/", BabyLifeDto.class, callback, params);
    }
}
