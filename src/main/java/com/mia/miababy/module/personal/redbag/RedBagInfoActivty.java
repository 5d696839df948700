/*
 * Lists who received one shared red bag, whose id comes from the "redBagId" intent extra.
 * loadRedBags sends a paged request, 20 rows per page, with a RedBagInfoCallback. showRedBagInfo
 * takes a response DTO, appends its receive list to the adapter, advances page, and fills the list
 * header with the share's money, time and subtitle. The fields isLoading, hasNoMore and page are
 * shared with the load-more listener and with the error-refresh and login events, which repeat or
 * restart the request.
 */
package com.mia.miababy.module.personal.redbag;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.PageParams;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReceiverRedBagDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYRedBagReceive;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ItemLoadingFooterView;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.DateTimeUtils;

import java.util.HashMap;

public class RedBagInfoActivty extends BaseActivity{

	PullToRefreshListView listView;
	PageLoadingView pageLoadingView;
	CommonHeader header;
	RedBagReceiveAdapter adapter; 
	ItemLoadingFooterView footerView;

	TextView receiveCountText;
	TextView moneyText;
	TextView sendTimeText;
	View emptyHintView;
	private View headerView;
	
	boolean isLoading;
	boolean hasNoMore;
	final private int loadMoreRemainCount = 4;
	/**
	 * The next page to request, starting at 1; showRedBagInfo advances it only after a page that
	 * has rows.
	 */
	int page = 1;
	
	private String redBagId;

	final void loadRedBags() {
		// While isLoading is true, a call sends nothing.
		if(!this.isLoading){
			this.isLoading = true;
			PageParams pageParams = new PageParams();
			pageParams.pageIndex = page;
			pageParams.pageSize = 20;
			pageParams.label = redBagId;

			RedBagInfoCallback callback = new RedBagInfoCallback(this);

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("page", String.valueOf(pageParams.pageIndex));
			map.put("iPageSize", String.valueOf(pageParams.pageSize));
			map.put("share_id", String.valueOf(pageParams.label));
			RedBagApi.requestWithParams("/redbag/listShareReceive/", ReceiverRedBagDto.class, callback, map);
		}
	}

	final void loadMore() {
		// Paging stops after a response with no rows, and nothing in this class sets hasNoMore
		// back to false.
		if(!this.hasNoMore){
			loadRedBags();
		}
	}

	final void showRedBagInfo(BaseDTO dto) {
		if(dto != null){
			ReceiverRedBagDto data = (ReceiverRedBagDto) dto;
			// A missing content, a missing list and an empty list all count as the end of the
			// data.
			hasNoMore = data.content == null || data.content.redbag_receive_list == null
					|| data.content.redbag_receive_list.isEmpty();
			listView.onLoadMoreComplete(hasNoMore);
			if(data.content != null){
				// Page 1 replaces the rows, so a reload after login does not duplicate them.
				if(page == 1){
					adapter.clearItems();
				}
				adapter.addItems(data.content.redbag_receive_list);
				// For example, page 1 with 5 rows clears the adapter, adds the 5 rows and moves
				// page to 2; a later empty page leaves page at 2 and sets hasNoMore.
				if(data.content.redbag_receive_list != null && data.content.redbag_receive_list.size() > 0){
					page++;
				}
			}
			// The footer's empty hint shows only when the very first page had no rows, because
			// page stays 1 when nothing arrives.
			if(hasNoMore && page == 1){
				footerView.getPageView().showEmpty();
				footerView.getPageView().setVisibility(View.VISIBLE);
			}else{
				footerView.getPageView().setVisibility(View.GONE);
			}
			if(data.content != null){
				MyRedBagShareInfo shareInfo = data.content.redbag_share_info;
				// The same first-page-empty test decides whether the header's hint view is hidden.
				boolean isEmpty = hasNoMore && page == 1;
				if(shareInfo != null){
					String money = ResourceUtils.getString(R.string.receive_redbag_money_unit,
							NumberFormatUtils.format(shareInfo.money));
					// The amount gets two passes. First, everything from the first digit to the
					// end of the string is coloured. Then each run of digits and dots is enlarged
					// to sp92, so any unit text after the number is coloured but not enlarged.
					SpannableString coloredMoney = new SpanBuilder(money, "\\d.*").setColor(R.color.app_color).build();
					moneyText.setText(new SpanBuilder(coloredMoney, "[\\d.]+").setSize(R.dimen.sp92).build());
					String createTime = ResourceUtils.getString(R.string.receive_redbag_createtime,
							DateTimeUtils.formatUnixTime(shareInfo.share_time));
					sendTimeText.setText(shareInfo.subtitle);
					receiveCountText.setText(createTime);
					emptyHintView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
				}
			}
		}
	}

	// 领取者没有有效的用户 id
	static boolean isAnonymousReceiver(MYRedBagReceive receive) {
		// TextUtils.isEmpty also treats null as empty, so a null id counts too.
		return TextUtils.isEmpty(receive.user_id) || "0".equals(receive.user_id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_redbag_info);
		
		redBagId = getIntent().getStringExtra("redBagId");

		listView = (PullToRefreshListView) findViewById(R.id.list);

		pageLoadingView = (PageLoadingView)findViewById(R.id.page_view);
		pageLoadingView.setContentView(listView);

		header = (CommonHeader) findViewById(R.id.commonHeader);
		
		headerView  = this.getLayoutInflater().inflate(R.layout.activity_redbag_info_listview_header, null);
		receiveCountText = (TextView) headerView.findViewById(R.id.receiveRedbagUserNumTotal);
		moneyText = (TextView) headerView.findViewById(R.id.redbagMoneyTotal);
		sendTimeText = (TextView) headerView.findViewById(R.id.RedbagSendTime);
		emptyHintView = headerView.findViewById(R.id.hideEmopty);
		
		footerView = new ItemLoadingFooterView(this);
		footerView.getPageView().setEmptyText(R.string.receive_redbaglist_empoty_tip);
		footerView.getPageView().setVisibility(View.GONE);
		
		listView.setLoadMoreRemainCount(loadMoreRemainCount);
		listView.setOnLoadMoreListener(new RedBagInfoLoadMoreListener(this));
		
		this.header.getLeftButton().setOnClickListener(new RedBagInfoBackClickListener(this));
		this.header.getRightButton().setVisibility(View.GONE);
		this.header.getTitleTextView().setText(R.string.receive_redbag_title);
		listView.setPtrEnabled(false);
		adapter  = new RedBagReceiveAdapter(this);
		
		// The header and footer are added as non-selectable rows and before setAdapter, which
		// older ListView versions require.
		listView.getRefreshableView().addHeaderView(headerView,null,false);
		listView.getRefreshableView().addFooterView(footerView,null,false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RedBagInfoItemClickListener(this));
		
		pageLoadingView.showLoading();
		pageLoadingView.subscribeRefreshEvent(this);
		page = 1;
		loadRedBags();
	}
	/**
	 * Retries the current page and leaves the existing rows in place.
	 */
	public void onEventErrorRefresh() {
		loadRedBags();
	}
	public void onEventLogin(Integer code) {
		// Only code 1000 restarts from page 1 with the loading view shown; other codes are
		// ignored.
		if(code.intValue() == 1000){
			pageLoadingView.showLoading();
			pageLoadingView.subscribeRefreshEvent(this);
			page = 1;
			loadRedBags();
		}
	}
}
