/*
 * Handles one page of sent red bags for SendRedBagFragment and writes the results straight into
 * that fragment's fields. It clears isRequesting and the refresh spinner, merges the page into the
 * adapter and advances page. It also updates the bind tips on the parent MySendRedBagFragment and
 * the notice footer under the list.
 */
package com.mia.miababy.module.personal.redbag;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.RedBagApi.SendRedBagType;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MySendRedBagList;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.AppUtils;

final class SendRedBagCallback extends ApiCallback<MySendRedBagList>{

	final SendRedBagFragment fragment;
	SendRedBagCallback(SendRedBagFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onError(VolleyError error) {
		// With no rows yet, the whole page shows a network error; with rows already on screen,
		// only a toast appears and the rows stay.
		if(this.fragment.adapter.getShareList().isEmpty()){
			this.fragment.pageLoadingView.showNetworkError();
		}else{
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}

	@Override
	public void onSuccess(BaseDTO dto) {
		this.fragment.pageLoadingView.showContent();
		this.fragment.content = ((MySendRedBagList) dto).content;
		this.fragment.shareInfos = this.fragment.content.redbag_share_lists;
		if (this.fragment.shareInfos != null) {
			// For example, page 1 with 10 rows clears the old rows, keeps hasNoMore false and
			// moves page to 2. An empty page 2 then sets hasNoMore and leaves page at 2, so
			// load-more stops until a refresh resets both.
			this.fragment.hasNoMore = this.fragment.shareInfos.size() == 0 || fragment.shareInfos.isEmpty();
			this.fragment.listView.onLoadMoreComplete(this.fragment.hasNoMore);
			// Page 1 replaces the old rows, so an empty refresh shows the empty view.
			if (this.fragment.page == 1) {
				this.fragment.adapter.getShareList().clear();
			}
			if (this.fragment.shareInfos.size() > 0) {
				this.fragment.page++;
			}
			this.fragment.adapter.setSendList(this.fragment.shareInfos, SendRedBagType.shared); 
			// The redraw is skipped once the fragment has no activity.
			if(this.fragment.getActivity() != null){
				this.fragment.adapter.notifyDataSetChanged();
			}
			// This cast requires the fragment to be a child of MySendRedBagFragment.
			MySendRedBagFragment parent = (MySendRedBagFragment) this.fragment.getParentFragment();
			parent.showBindTips(this.fragment.content.bind_notice, this.fragment.content.bind_link_text);
			if(!this.fragment.adapter.getShareList().isEmpty()){
				if(!TextUtils.isEmpty(this.fragment.content.notice)){
					fragment.tipsView.setVisibility(View.VISIBLE);
					fragment.tipsText.setVisibility(View.VISIBLE);
					fragment.tipsText.setText(this.fragment.content.notice);
				}else{
					fragment.tipsView.setVisibility(View.GONE);
				}
			} 
		}
	}

	@Override
	public void onStart() {
		this.fragment.listView.onRefreshComplete();
		this.fragment.pageLoadingView.hideLoading();
		// Clearing the flag lets the next loadData send a request.
		this.fragment.isRequesting = false;
	}

	@Override
	public void onLoginRequired() {
		super.onLoginRequired();
		EventBusProxy.setLoginTarget(this.fragment);
	}
}
