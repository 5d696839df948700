/*
 * Lists the user's sent red bags of the unshare type in a pull-to-refresh list, paging through
 * RedBagApi.listSentRedBags. loadData sends one request at a time for the current pageIndex and
 * hands the response to NonSendRedBagCallback. Static package-level helpers reset the page, clear
 * the loading flag, bind the results into the RedBagListAdapter and remove a selected share entry.
 * Selecting an entry stores it, starts a share and registers this fragment through EventBusProxy.
 * A matching onEventShare then reports the share with RedBagApi.noticeRedBagShare. bindData casts
 * the parent to MySendRedBagFragment.
 */
package com.mia.miababy.module.personal.redbag;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.RedBagApi.SendRedBagType;
import com.mia.miababy.api.ShareApi.SharePlatfromType;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.model.MySendRedBagContent;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.EventBusProxy;

import java.util.List;

public class NonSendRedBagFragment extends BaseFragment implements RedBagSelectionListener {
	PullToRefreshListView listView;
	RedBagListAdapter adapter;

	/**
	 * Next page to request. bindData raises it after each non-empty page, and a value of 1 makes
	 * bindData clear the share rows first.
	 */
	int pageIndex = 1;
	boolean loaded;
	/**
	 * Blocks overlapping requests. It is set in loadData and cleared by finishLoading.
	 */
	boolean loading;

	MySendRedBagContent content;
	/**
	 * The entry the user last chose to share. onEventShare checks its share_id, and
	 * updateSelectedShare removes it from the adapter.
	 */
	MyRedBagShareInfo selectedShare;
	List<MyRedBagShareInfo> shareInfos;
	PageLoadingView pageLoadingView;
	TextView tipsText;
	private View contentView;
	private View headerLine;
	private TextView emptyText;
	View tipsView;

	public static NonSendRedBagFragment newInstance() {
		NonSendRedBagFragment fragment = new NonSendRedBagFragment();
		fragment.setArguments(null);
		return fragment;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_red_envelope;
	}

	@Override
	public final void initViews(View rootView) {
		this.pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
		this.contentView = rootView.findViewById(R.id.mContent);
		this.pageLoadingView.setContentView(contentView);
		this.pageLoadingView.subscribeRefreshEvent(this);

		this.listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
		this.listView.setPtrEnabled(true);

		this.adapter = new RedBagListAdapter(getActivity(), this);
		this.tipsView = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_tips, null);
		this.tipsText = (TextView)this.tipsView.findViewById(R.id.tips_text);
		// The footer and header are added before setAdapter, which older ListView versions require
		// for header and footer views.
		this.listView.getRefreshableView().addFooterView(this.tipsView);
		
		this.headerLine = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_header_line, null);
		this.listView.getRefreshableView().addHeaderView(this.headerLine);
		
		this.listView.setAdapter(adapter);
		
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_empty, null);
		this.emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
		this.emptyText.setText(R.string.unsend_red_bag);
		this.listView.setEmptyView(emptyView);
	}

	@Override
	public final void initData() {
		this.listView.setOnRefreshListener(new NonSendRedBagRefreshListener(this));
		this.listView.setLoadMoreRemainCount(4);
		this.listView.setOnLoadMoreListener(new NonSendRedBagLoadMoreListener(this));
	}

	@Override
	public final void lazyLoad() {
		this.loadData();
	}

	final void loadData() {
		// The full-page loading view shows only before the first response, while shareInfos is
		// null.
		if(this.shareInfos == null) {
			this.pageLoadingView.showLoading();
		}
		if(!this.loading) {
			this.loading = true;
			RedBagApi.listSentRedBags(SendRedBagType.unshare, this.pageIndex, new NonSendRedBagCallback(this));
		}
	}

	/**
	 * Resets to page 1 and returns 1 to the caller.
	 */
	static int resetPageIndex(NonSendRedBagFragment fragment) {
		fragment.pageIndex = 1;
		return 1;
	}

	static void loadIfNotLoaded(NonSendRedBagFragment fragment) {
		if(!fragment.loaded) {
			fragment.loadData();
		}
	}

	// Appends the loaded page to the adapter and updates the bind and notice tips
	static void bindData(NonSendRedBagFragment fragment) {
		// Page 1 replaces the old rows, so an empty refresh shows the empty view.
		if(fragment.pageIndex == 1) {
			fragment.adapter.getShareList().clear();
		}
		// For example, after page 1 returns 10 entries the next load asks for page 2. An empty
		// page keeps pageIndex, so the same page is asked for again.
		if(fragment.shareInfos.size() > 0) {
			fragment.pageIndex++;
		}
		// shareInfos and content must be set before this call, because both are read here without
		// a null check.
		fragment.adapter.setSendList(fragment.shareInfos, SendRedBagType.unshare);
		// Redraws only while the fragment is attached to an activity.
		if(fragment.getActivity() != null) {
			fragment.adapter.notifyDataSetChanged();
		}
		((MySendRedBagFragment) fragment.getParentFragment()).showBindTips(fragment.content.bind_notice, fragment.content.bind_link_text);
		// With no rows, the notice footer is left as it was. With rows, the footer shows the
		// notice, or is hidden when the notice is empty.
		if(!fragment.adapter.getShareList().isEmpty()) {
			if(!TextUtils.isEmpty(fragment.content.notice)) {
				fragment.tipsView.setVisibility(View.VISIBLE);
				fragment.tipsText.setVisibility(View.VISIBLE);
				fragment.tipsText.setText(fragment.content.notice);
			} else {
				fragment.tipsView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Clears the loading flag and returns false in every case.
	 */
	static boolean finishLoading(NonSendRedBagFragment fragment) {
		fragment.loading = false;
		return false;
	}

	// Passes the selected share info to the adapter while the list is shown
	static void updateSelectedShare(NonSendRedBagFragment fragment) {
		// Does nothing when the list is empty or the fragment is detached. Otherwise the adapter
		// is asked to remove selectedShare.
		if(!fragment.adapter.getShareList().isEmpty() && fragment.getActivity() != null) {
			fragment.adapter.removeShareInfo(fragment.selectedShare);
		}
	}
	
	
	@Override
	public final void onRedBagSelected(MyRedBag selection) { }


	@Override
	public final void onShareInfoSelected(MyRedBagShareInfo selection, boolean buzDesktop) {
		// A null selection is ignored, so selectedShare keeps its earlier value.
		if(selection != null) {
			this.selectedShare = selection;
			WeixinShareUtils.shareRedBag(selection, buzDesktop);
			//用于验证分享是否成功
			EventBusProxy.setShareTarget(this);
		}
	}


	public void onEventErrorRefresh() {
		// Retries the current pageIndex rather than page 1.
		this.loadData();
	}
	
	public void onEventLogin() {
		// Restarts from page 1 with loaded cleared. A request already in flight makes loadData
		// send nothing.
		this.pageIndex = 1;
		this.loaded = false;
		this.loadData();
	}
	
	/**
	 * 分享成功回调，发出一个红包分广播，进行验证
	 */
	public void onEventShare(String shareId, SharePlatfromType type, boolean buzDesktop) {
		// Only a share flagged buzDesktop whose id matches the stored selection is reported. The
		// check reads selectedShare.share_id, so it relies on onShareInfoSelected having run
		// first.
		if(buzDesktop && shareId != null && shareId.equals(this.selectedShare.share_id)) {
			RedBagApi.noticeRedBagShare(this.selectedShare.share_id, new NonSendRedBagVerifyCallback(this));
		}
	}
}
