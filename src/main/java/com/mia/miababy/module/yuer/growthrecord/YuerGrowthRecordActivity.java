/*
 * Hosts the growth-record screen in two modes read from the "baby_record_type" extra: 1, the
 * default, lists all records with paging, and 0 shows one day's record chosen by "accurate_day".
 * onCreate wires the list, adapter, loading view and listeners, then loadData sends the mode's
 * request. The matching callback fills the package-private fields below and notifies
 * GrowthRecordAdapter. The loading flag blocks overlapping requests, while afterDate and
 * noMoreData track paging; refresh and onNewIntent reset both before a first-page load.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.BabyApi;
import com.mia.miababy.dto.BabyRecordDetailDto;
import com.mia.miababy.dto.BabyRecordDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyGraph;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.yuer.growthrecord.recorditem.GrowthGraphItem;
import com.mia.miababy.module.yuer.growthrecord.recorditem.RecordContainerLayout;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成长记录首页界面
 */
@SwipeBackDisabled
public class YuerGrowthRecordActivity extends BaseActivity implements View.OnClickListener {

	PullToRefreshListView recordListView;
	GrowthRecordAdapter adapter;

	PageLoadingView loadingView;

	RecordContainerLayout contentLayout; // 0添加内容
	int recordType = 1; // 0是某天成长记录，1是宝宝成长记录首页
	BabyRecordDetailDto detailDto;
	BabyRecordDto recordDto;
	/**
	 * Sent as accurate_day in mode 0 only.
	 */
	private String accurateDay;
	/**
	 * Set by loadData and cleared in each callback's onStart.
	 */
	boolean loading = false;
	/**
	 * Null asks for the first page; otherwise it holds the date of the last loaded record.
	 */
	String afterDate;
	boolean noMoreData;
	
	GrowthGraphItem growthChart;
	private List<BabyGraph> graphs = new ArrayList<BabyGraph>();
	List<BabyRecord> records = new ArrayList<BabyRecord>();
	List<MYSubject> subjects = new ArrayList<MYSubject>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.yuer_growth_record_activity);
		this.recordType = getIntent().getIntExtra("baby_record_type", 1);
		this.accurateDay = this.getIntent().getStringExtra("accurate_day");
		this.recordListView = (PullToRefreshListView) this.findViewById(R.id.growth_record_lv);
		this.recordListView.setPtrEnabled(true);
		
		this.adapter = new GrowthRecordAdapter(this);
		this.recordListView.setAdapter(adapter);
		
		this.loadingView = (PageLoadingView) this.findViewById(R.id.yuer_growth_record_pvl);
		this.loadingView.showLoading();
		// The loading view switches between the list as content and the boot page as its empty
		// view.
		this.loadingView.setContentView(this.recordListView);
		this.loadingView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));
		View bootView = View.inflate(this, R.layout.yuer_growth_boot_page, null);
		this.loadingView.setEmptyView(bootView);
		// The boot page's start button is handled by onClick below.
		bootView.findViewById(R.id.yuer_start_first_record).setOnClickListener(this);
		this.initTitleBar();
		// Load-more is wired only in list mode; a single-day detail has no pages.
		if(this.recordType == 1) {
			this.recordListView.setOnLoadMoreListener(new LoadMoreListener(this));
		}
		this.recordListView.setOnRefreshListener(new RefreshListener(this));
		this.loadData();
	}
	
	@Override
	public int preferredStatusBarBackgroundColor() {
		return -5257;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(this.recordType == 1) {
			// In list mode the new day opens in a separate day screen, and the reload below
			// restarts this list from its first page; in day mode this screen switches to the new
			// day.
			ActivityNavigator.openYuerGrowthRecordByDay(this, intent.getStringExtra("accurate_day"));
		}else {
			this.accurateDay = intent.getStringExtra("accurate_day");
			this.loadingView.showLoading();
		}
		this.noMoreData = false;
		this.afterDate = null;
		this.loadData();
	}

	final void loadData() {
		// A request already running makes this call do nothing.
		if(this.loading){
			return;
		}
		this.loading = true;
		switch(this.recordType) {
		case 0: {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("accurate_day", this.accurateDay);
			BabyApi.request("/home/baby_record_detail", BabyRecordDetailDto.class, new BabyRecordDetailCallback(this), params);
			break;
		}
		case 1: {
			Map<String, Object> params = new HashMap<String, Object>();
			// A null afterDate sends no cursor, which fetches the first page.
			params.put("after_date", this.afterDate);
			BabyApi.request("/home/baby_record", BabyRecordDto.class, new BabyRecordListCallback(this), params);
			break;
		}
		}
	}
	
	@Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.setBackgroundColor(this.getResources().getColor(R.color.yuer_primary_color));
		mHeader.setBottomLineVisible(false);
		// Day mode shows a titled header with an edit button. List mode hides the header until
		// BabyRecordListCallback finds records to show.
		if(this.recordType == 0) {
			mHeader.getTitleTextView().setText(R.string.yuer_growth_baby_detail_record);
			mHeader.getRightButton().setText(getString(R.string.yuer_growth_edit));
			mHeader.getRightButton().setOnClickListener(new EditClickListener(this));
		}else {
			mHeader.setVisibility(View.GONE);
			mHeader.getTitleTextView().setText(R.string.yuer_growth_baby_record);
		}
	}

	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case  R.id.yuer_start_first_record:
			EventTracker.onEventBabyRecordHomeNextClick();
			// Without a loaded baby_info the add-baby screen opens with null; both branches pass
			// the same source value.
			if(this.recordDto == null || this.recordDto.content == null ||this.recordDto.content.baby_info == null) {
				ActivityNavigator.openAddBabyInfoWithSource(this, (BabyInfo) null, 1);
			} else {
				ActivityNavigator.openAddBabyInfoWithSource(this, this.recordDto.content.baby_info, 1);
			}
			break;
		}
	}

}
