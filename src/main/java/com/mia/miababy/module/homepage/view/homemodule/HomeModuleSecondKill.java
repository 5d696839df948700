/*
 * Shows second-kill items: a countdown, a title row and a horizontal list driven by
 * HomeModuleSecondKillAdapter. onDataUpdated reads the sub-module's topModuleCells and starts or
 * hides the countdown. It also notifies the start listener once per view and hands the item list,
 * tab status and promotion id to the adapter. onAttachedToWindow recomputes the remaining time
 * from the same deadline, and a finished countdown goes to the end listener given at construction.
 * Taps on the title row open the second-kill list.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYHomeTopModuleCell;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.module.secondkill.customview.OnCountdownFinishListener;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class HomeModuleSecondKill extends HomeModuleBaseView implements View.OnClickListener,OnCountdownFinishListener {

	private RecyclerView recyclerView;
	private HomeModuleSecondKillAdapter adapter;
	private CountdownView countdownView;
	private TextView countdownTips;
	/**
	 * This context is kept so that the click listeners in this package can open the second-kill
	 * list from it.
	 */
	Context context;
	private HomeModuleCountdownStartListener countdownListener;
	/**
	 * Set once the start listener has been told, so that later data updates don't notify it again.
	 */
	private boolean countdownStarted;
	private TextView moreButton;
	private RelativeLayout titleLayout;
    private final int itemPadding = DensityUtil.dpToPx(10);
	private final int smallPadding = DensityUtil.dpToPx(5);
	/**
	 * Comes from the constructor and is called in onCountdownFinish without a null check, so
	 * callers must pass a listener.
	 */
	private HomeModuleCountdownEndListener endListener;

	public HomeModuleSecondKill(Context context, HomeModuleCountdownEndListener countdownEndListener) {
		super(context);
		this.disableEdgePadding();
		this.context = context;
		this.endListener = countdownEndListener;
		inflate(context, R.layout.outlet_home_module_second_kill_view,this);

		this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
		this.countdownTips = (TextView) this.findViewById(R.id.countdowntips);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
		this.countdownView = (CountdownView)this.findViewById(R.id.countdown_view);
		this.moreButton = (TextView)this.findViewById(R.id.second_more_btn);
		this.titleLayout = (RelativeLayout)this.findViewById(R.id.secondkill_home_title_layout);
		this.titleLayout.setOnClickListener(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		this.recyclerView.setLayoutManager(layoutManager);

		this.adapter = new HomeModuleSecondKillAdapter(this);
		this.recyclerView.setAdapter(this.adapter);
	}

	@Override
	protected final void onDataUpdated() {
		if(this.subModule != null && subModule.topModuleCells != null) {
			// 倒计时
			if(this.subModule.topModuleCells.countDownTime > 0) {
				this.countdownView.setVisibility(View.VISIBLE);
				// countDownTime is compared with SystemClock.elapsedRealtime(), so it must be a
				// deadline on that clock. For example, a deadline 60000 ms past the current
				// elapsed time gives a one-minute countdown.
				long count = this.subModule.topModuleCells.countDownTime - SystemClock.elapsedRealtime();
				this.countdownView.start(count);
				this.countdownView.setOnCountdownEndListener(this);
				// Only the first start is reported, and only if a listener was set before this
				// update.
				if (countdownListener != null && !countdownStarted) {
					countdownStarted = true;
					countdownListener.onCountDownStart(this);
				}
			}else {
				this.countdownView.setVisibility(View.GONE);
			}
			//计时标题
			this.countdownTips.setText(this.subModule.topModuleCells.tab_time);

			//更新列表内容
			topModuleCell = this.subModule.topModuleCells;
			//列表数据
			if (topModuleCell.item_list != null && topModuleCell.item_list.size() > 0) {
				// A null or empty item list leaves the adapter's earlier items in place.
				adapter.setItems(topModuleCell.item_list, topModuleCell.tab_status,topModuleCell.promotion_id);
			}
			if (!TextUtils.isEmpty(topModuleCell.more_title)) {
				this.moreButton.setVisibility(View.VISIBLE);
				this.moreButton.setText(topModuleCell.more_title);
			}else {
				this.moreButton.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Stops the countdown view's timer. The next data update or the next attach to a window starts
	 * it again.
	 */
	public void  stopCountdown () {
		if (this.countdownView != null) {
			this.countdownView.stop();
		}
	}

	@Override
	public void onCountdownFinish() {
		this.endListener.onCountdownFinished();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Repeats the countdown logic of onDataUpdated without the start-listener call, so the
		// remaining time is recalculated each time the view is attached.
		if(this.subModule != null && subModule.topModuleCells != null) {
			// 倒计时
			if(this.subModule.topModuleCells.countDownTime > 0) {
				this.countdownView.setVisibility(View.VISIBLE);
				long terminaltime = this.subModule.topModuleCells.countDownTime - SystemClock.elapsedRealtime();
				this.countdownView.start(terminaltime);
				this.countdownView.setOnCountdownEndListener(this);
			}else {
				this.countdownView.setVisibility(View.GONE);
			}
		}
	}

	public void setOnCountDownStartListener(HomeModuleCountdownStartListener listener) {
		this.countdownListener = listener;
	}

	/**
	 * Holds the top-module data applied by the last onDataUpdated.
	 */
	private MYHomeTopModuleCell topModuleCell;
	@Override
	public void onClick(View v) {
		// A tap on the title opens the list without a promotion or item id, and the click event is
		// tracked with null ids.
		EventTracker.onEventHomeSecondKillClick(null, null);
		ActivityNavigator.openSecondKillList(this.context, null,null);
	}

}
