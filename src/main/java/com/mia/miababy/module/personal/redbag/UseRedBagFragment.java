/*
 * Shows the list of used red bags. loadData asks RedBagApi for the current page with a
 * UseRedBagCallback, which writes rows, page, hasNoMore, isRequesting and the tip views back into
 * this fragment. lazyLoad sends the first request. The refresh and load-more listeners wired in
 * initData, together with the error-refresh and login events, send later ones.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.RedBagApi.ReceiveRedBagType;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MyReceivedRedBagContent;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.List;

public class UseRedBagFragment extends BaseFragment implements RedBagSelectionListener{

	PageLoadingView pageLoadingView;
	PullToRefreshListView listView;
	View tipsView;
	TextView tipsText;

	RedBagListAdapter adapter;
	/**
	 * Holds the last page received, not every row; it stays null until a response includes a list.
	 */
	List<MyRedBag> redBags;
	MyReceivedRedBagContent content;

	boolean isRequesting, hasNoMore;
	/**
	 * The next page to ask for. The callback raises it only after a page that has rows, and
	 * refresh and login set it back to 1.
	 */
	int page = 1;

	public static UseRedBagFragment newInstance() {
		UseRedBagFragment f = new UseRedBagFragment();
		f.setArguments(null);
		return f;
	}

	final void loadData() {
		// The full-page loading view appears only before any list has arrived.
		if(this.redBags == null){
			this.pageLoadingView.showLoading();
		}
		// A second call made while a request is pending is dropped.
		if(!isRequesting){
			isRequesting = true;
			RedBagApi.listReceivedRedBags(ReceiveRedBagType.used, page, new UseRedBagCallback(this));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_red_envelope;
	}

	@Override 
	public void initViews(View rootView) {
		this.pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
		View contentView = rootView.findViewById(R.id.mContent);
		this.pageLoadingView.setContentView(contentView);
		this.pageLoadingView.subscribeRefreshEvent(this);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
		listView.setPtrEnabled(true);
		adapter = new RedBagListAdapter(getActivity(),this);

		tipsView = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_tips, null);
		tipsText = (TextView) tipsView.findViewById(R.id.tips_text);
		// The callback shows this footer with the response notice only when rows exist.
		listView.getRefreshableView().addFooterView(tipsView);

		View headerLine = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_header_line, null);
		listView.getRefreshableView().addHeaderView(headerLine);

		listView.setAdapter(adapter);

		//设置 empty				
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_empty,null);
		TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
		emptyText.setText(R.string.use_red_bag);
		listView.setEmptyView(emptyView);
	}

	@Override
	public void initData() {
		listView.setOnRefreshListener(new UseRedBagRefreshListener(this));
		listView.setLoadMoreRemainCount(4);
		listView.setOnLoadMoreListener(new UseRedBagLoadMoreListener(this));
	}

	@Override
	public void lazyLoad() {
		loadData();
	}

	@Override
	public void onRedBagSelected(MyRedBag redBag) {
	}

	public void onEventErrorRefresh() {
		this.loadData();
	}

	public void onEventLogin() {
		this.page = 1;
		// Starting over at page 1 with hasNoMore cleared makes the callback replace the rows.
		this.hasNoMore = false;
		this.loadData();
	}

	@Override
	public void onShareInfoSelected(MyRedBagShareInfo shareInfo ,boolean IsSuccessSelected) {

	}
}
