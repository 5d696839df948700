/*
 * Shows a paged list of seckill products for one brand or category promotion, chosen by
 * promotion_id from a URI or intent extras. loadList sends one request at a time and hands the
 * response to BrandCategoryDetailCallback, which updates page, noMoreData, the adapter and the
 * share and rule fields here. Pull-to-refresh, page-error refresh and time-up events restart from
 * page 1, while load-more asks for the next page. The header's more button opens a popup whose
 * share and rule actions call back into this activity.
 */
package com.mia.miababy.module.secondkill.brandcategory;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.SecondKillReminderHelper;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.SecondKillBrandCategoryDetailDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareContent.SharePlatform;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.secondkill.customview.PopupActionListener;
import com.mia.miababy.module.secondkill.customview.SecondKillPopupWindow;
import com.mia.miababy.module.secondkill.list.SecondKillListAdapter;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.SecondKillReminderSetEvent;
import com.mia.miababy.utils.SecondKillTimeUpEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SecondKillBrandCategoryDetailActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener<ListView>, PopupActionListener, ShareDialog.OnWechatShareClickListener {

	PageLoadingView pageLoadingView;
	SecondKillListAdapter adapter;
	PullToRefreshListView listView;
	CommonHeader header;
	boolean noMoreData;

	String promotionId;
	private int type;
	SecondKillPopupWindow moreMenu;
	private SecondKillPopupWindow reminderMenu;
	MYShareContent shareContent;
	String ruleUrl;

	int page = 1;
	boolean requesting;

	/**
	 * Skipped while a request is outstanding, so repeated scroll or refresh events cannot send
	 * duplicate requests; the callback's onStart clears requesting.
	 */
	private void loadList(String promotionId) {
        if(!requesting) {
            requesting = true;
            int currentPage = page;
            BrandCategoryDetailCallback callback = new BrandCategoryDetailCallback(this);

            HashMap<String, Object> params = new HashMap<>();
            params.put("promotion_id", promotionId);
            params.put("page", currentPage);

            SecondKillReminderHelper.requestWithParams("/seckill/brandCategory/", SecondKillBrandCategoryDetailDto.class, callback, params);
        }
	}

	/**
	 * Resetting page to 1 makes the callback clear the adapter before adding the response, and
	 * resetting noMoreData lets load-more work again.
	 */
	private void reload(){
        page = 1;
        noMoreData = false;
		loadList(promotionId);
	}

	@Override
	public void onShare() {
		// Share content arrives only with a successful load; before that, the share action does
		// nothing.
		if(this.shareContent != null) {
			ArrayList<SharePlatform> list = new ArrayList<>();
			list.add(SharePlatform.weixin);
			list.add(SharePlatform.friends);
			ShareDialog shareDialog = new ShareDialog(this, list.toArray(new SharePlatform[0]));

			shareDialog.setOnWechatShareClickListener(this);
			shareDialog.show();
		}
	}

	@Override
	public void onRule() {
		// Nothing opens until a successful load has supplied a non-empty rule URL.
		if(!TextUtils.isEmpty(this.ruleUrl)) {
			ActivityNavigator.openUrlOrScheme(this, ruleUrl);
		}
	}

	@Override
	public void initTitleBar() {
		// type 2 is a brand list, type 3 a category list
		if(type == 2) {
			header.getTitleTextView().setText(getString(R.string.second_kill_brand_text));
		} else if(type == 3) {
			header.getTitleTextView().setText(getString(R.string.second_kill_category_text));
		}

		// 14dp of right padding, converted to pixels for the current screen density.
		int size = DensityUtil.dpToPx(14.0F);
		header.getRightContainer().setPadding(0, 0, size, 0);
		header.getRightButton().setBackgroundResource(R.drawable.secondkill_list_title_bar_more_icon);
		header.getRightButton().setOnClickListener(new BrandCategoryMoreClickListener(this));
	}

	@Subscribe
	public void itemReminderSet(SecondKillReminderSetEvent event) {
		// Each reminder-set event shows the reminder popup anchored at the header's right button.
		reminderMenu.show(header.getRightButton());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_kill_category_brand_detail_view);

		// A URI takes precedence over extras; a URI without type leaves type at 0, while the
		// extras path defaults it to -1, and either keeps the default title.
		Uri uri = getIntent().getData();
		if (uri != null) {
			if(!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
				this.type = Integer.parseInt(uri.getQueryParameter("type"));
			}
			promotionId = uri.getQueryParameter("promotion_id");
		}else{
			promotionId = this.getIntent().getStringExtra("promotion_id");
			type = getIntent().getIntExtra("type", -1);
		}

		listView = (PullToRefreshListView) this.findViewById(R.id.second_kill_brand_category_listview);
		header = (CommonHeader) findViewById(R.id.commonHeader);

		listView.setPtrEnabled(true);
		pageLoadingView = (PageLoadingView)this.findViewById(R.id.page_view);
		pageLoadingView.subscribeRefreshEvent(this);
		pageLoadingView.showLoading();
		pageLoadingView.setContentView(listView);

		listView.setOnRefreshListener(this);
		listView.setLoadMoreRemainCount(3);
		listView.setOnLoadMoreListener(this);

		// Only the more menu gets this activity as its action listener; the reminder menu is given
		// null.
		moreMenu = new SecondKillPopupWindow(this, 0, this);
		reminderMenu = new SecondKillPopupWindow(this, 1, null);

		initTitleBar();

		adapter = new SecondKillListAdapter(this);
		listView.setAdapter(adapter);

		reload();
		// Registered after the first load starts; from here until onDestroy unregisters it,
		// time-up and reminder events reach this activity.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (adapter != null) {
			adapter.refreshCountdown();
		}
	}

	@Subscribe
	public void timeUpRefresh(SecondKillTimeUpEvent event) {
		reload();
	}

    public void onEventErrorRefresh(){
        reload();
    }

	@Override
	public void onLoadMore() {
		// Once the callback has seen the last page, scroll-triggered loads are ignored until
		// reload resets the flag.
		if(!noMoreData) {
			loadList(promotionId);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both popups are dismissed whenever the activity pauses.
		reminderMenu.dismiss();
		moreMenu.dismiss();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		reload();
	}

	@Override
	public void onShareToMomentsClick() {
		// Moments passes true and the chat share below passes false to the same share call, both
		// using the content from the last load.
		WeixinShareUtils.shareContentToPlatform(this.shareContent, true);
	}

	@Override
	public void onShareToWechatClick() {
		WeixinShareUtils.shareContentToPlatform(this.shareContent, false);
	}
}
