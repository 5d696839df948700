/*
 * Shows the paged trial list screen. onCreate builds the title bar and a pull-to-refresh list with
 * an ad banner header, then hands events to separate listener classes that read and write this
 * activity's package-private fields. Every request goes through loadTrialList, which the
 * requesting flag guards. TrialListCallback then fills trialItems, advances pageIndex and sets
 * noMoreData. Refresh and error-retry reset paging to page 1 before loading, while load-more only
 * loads while noMoreData is false. An EventBus subscription marks an applied item in place.
 */
package com.mia.miababy.module.trial.center;

import android.os.Bundle;
import android.os.Handler;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.TrialApi;
import com.mia.miababy.dto.TrialCenterListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.trial.center.view.TrialAdHeaderView;
import com.mia.miababy.utils.StringWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrialCenterActivity extends BaseActivity {
    TrialAdHeaderView headerView;
	/**
	 * One-based number of the next page to request; TrialListCallback increments it after each
	 * response, so a value of 1 means the next response replaces the list.
	 */
	int pageIndex;

	PageLoadingView loadingView;
	PullToRefreshListView listView;
	TrialListAdapter adapter;
	/**
	 * Response of the latest first-page load; its ad list decides whether the banner header is
	 * attached and whether item click positions are shifted.
	 */
	TrialCenterListDto listDto;
    /**
     * Set when a response brings no items; load-more does nothing while it is true, and refresh
     * and retry clear it.
     */
    boolean noMoreData;
    /**
     * Set by loadTrialList and cleared in TrialListCallback.onStart.
     */
    boolean requesting = false;
    /**
     * Items loaded so far, in page order; the adapter and the click listener both index into this
     * list.
     */
    ArrayList<TrialItem> trialItems = new ArrayList<TrialItem>();

    private Handler handler = new Handler();

    @Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.getTitleTextView().setText(R.string.trial_center_list_title);
		mHeader.getRightImageButton().setImageResource(R.drawable.trial_center_personal_btbg);
		mHeader.getRightImageButton().setOnClickListener(new TrialPersonalClickListener(this));
	}

     @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.trial_center_home_list );

        initTitleBar();

		loadingView = (PageLoadingView)findViewById(R.id.trial_center_contenter);
		loadingView.showLoading();
		listView = (PullToRefreshListView)findViewById(R.id.trial_center_commodity_ptr_list);

        // The header is added before setAdapter, because older ListView versions reject headers
        // added after an adapter is set.
        headerView = new TrialAdHeaderView(this);
        listView.getRefreshableView().addHeaderView( headerView );
		adapter = new TrialListAdapter(this);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.trial_center_item_divide));
        listView.getRefreshableView().setOnItemClickListener(new TrialItemClickListener(this));

		loadingView.setContentView(listView);
		listView.setPtrEnabled(true);

		listView.setOnLoadMoreListener(new TrialLoadMoreListener(this));
        loadingView.setOnErrorRefreshClickListener(new TrialErrorRefreshListener(this));
        listView.setOnRefreshListener(new TrialRefreshListener(this));

		// Starting at page 1 makes the callback treat the first response as a fresh list.
		pageIndex = 1;
        loadTrialList();

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    final void loadTrialList() {
        // A second trigger while a request is in flight is dropped, so refresh and load-more
        // cannot request pages concurrently.
        if(requesting) return;
        requesting = true;

	    // For example, after two successful loads pageIndex is 3, and the request sends page=3.
	    int pageIndex = this.pageIndex;
		TrialListCallback callback = new TrialListCallback(this);
        String url = "/trial/trial_list/";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("page", pageIndex);

	    TrialApi.request(url, TrialCenterListDto.class, callback, params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void trialApplySuccess(final StringWrapper event) {
		// EventBus delivers a StringWrapper whose value is an item id. The first item with that id
		// is marked applied, and the list is redrawn even when no id matches.
		if(event == null || trialItems == null) return;
		for(TrialItem item : trialItems) {
			if(item.id.equals(event.value)) {
				item.setApplyStatusSuccess();
				break;
			}
		}
	    adapter.notifyDataSetChanged();
	}

}
