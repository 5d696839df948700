/*
 * Shows the list of sent red bags. loadData requests the current page through RedBagApi with a
 * SendRedBagCallback, which fills this fragment's package-private fields: adapter rows, page,
 * hasNoMore, isRequesting and the tip views. The first request starts from lazyLoad. Later ones
 * come from the refresh and load-more listeners set in initData and from the error-refresh and
 * login events. A share info chosen in the adapter is handed to WeixinShareUtils.shareRedBag.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.RedBagApi.SendRedBagType;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.model.MySendRedBagContent;
import com.mia.miababy.module.base.BaseFragment;

import java.util.List;

public class SendRedBagFragment extends BaseFragment implements RedBagSelectionListener{

	PageLoadingView pageLoadingView;

	PullToRefreshListView listView;
	View tipsView;
	TextView tipsText;

	private View contentView;

	RedBagListAdapter adapter;
	/**
	 * Holds the latest page from the server, not the whole list; it stays null until a response
	 * carries a list.
	 */
	List<MyRedBagShareInfo> shareInfos;
	MySendRedBagContent content;

	boolean isRequesting, hasNoMore;
	/**
	 * The next page to request. Refresh and login reset it to 1, and the callback advances it
	 * after each page that has rows.
	 */
	int page = 1;

	private View headerLine;
	private TextView emptyText;

	public static SendRedBagFragment newInstance() {
		SendRedBagFragment f = new SendRedBagFragment();
		f.setArguments(null);
		return f;
	}

	final void loadData() {
		// The full-page loading view shows only until the first list arrives; later loads keep the
		// rows on screen.
		if(this.shareInfos == null){
			this.pageLoadingView.showLoading();
		}
		// While a request is in flight, further calls send nothing; the callback clears the flag.
		if(!isRequesting){
			isRequesting = true;
			RedBagApi.listSentRedBags(SendRedBagType.shared, page, new SendRedBagCallback(this));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_red_envelope;
	}

	@Override 
	public void initViews(View rootView) {
		this.pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
		this.contentView = rootView.findViewById(R.id.mContent);
		this.pageLoadingView.setContentView(contentView);
		this.pageLoadingView.subscribeRefreshEvent(this);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
		listView.setPtrEnabled(true);
		adapter = new RedBagListAdapter(getActivity(),this);

		tipsView = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_tips, null);
		tipsText = (TextView) tipsView.findViewById(R.id.tips_text);
		// The callback shows this footer, with the response notice as its text, when rows exist.
		listView.getRefreshableView().addFooterView(tipsView);

		headerLine = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_header_line, null);
		listView.getRefreshableView().addHeaderView(headerLine);

		listView.setAdapter(adapter);

		//设置 empty
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_empty,null);
		emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
		emptyText.setText(R.string.no_send_red_bag);
		listView.setEmptyView(emptyView);
	}

	@Override
	public void initData() {
		listView.setOnRefreshListener(new SendRedBagRefreshListener(this));
		listView.setLoadMoreRemainCount(4);
		listView.setOnLoadMoreListener(new SendRedBagLoadMoreListener(this));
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
		// Restarts from page 1 with load-more re-enabled, so the callback replaces the rows
		// instead of appending.
		this.page = 1;
		this.hasNoMore = false;
		this.loadData();
	}

	@Override
	public void onShareInfoSelected(MyRedBagShareInfo shareInfo ,boolean IsSuccessSelected) {
		if(shareInfo != null)WeixinShareUtils.shareRedBag(shareInfo,IsSuccessSelected );
	}
}
