/*
 * Handles one page of used red bags for UseRedBagFragment and writes into that fragment's fields.
 * It resets isRequesting and the spinner, merges the page into the adapter as the used type and
 * advances page. It also refreshes the bind tips on the parent MyRedBagFragment and the notice
 * footer.
 */
package com.mia.miababy.module.personal.redbag;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.RedBagApi.ReceiveRedBagType;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MyReceiveRedBagList;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.AppUtils;

final class UseRedBagCallback extends ApiCallback<MyReceiveRedBagList>{

	final UseRedBagFragment fragment;
	UseRedBagCallback(UseRedBagFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onError(VolleyError error) {
		// An empty list gets the full-page network error, while a list that already has rows only
		// gets a toast.
		if(this.fragment.adapter.getReceiveList().isEmpty()){
			this.fragment.pageLoadingView.showNetworkError();
		}else{
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}

	@Override
	public void onSuccess(BaseDTO dto) {
		this.fragment.pageLoadingView.showContent();
		this.fragment.content = ((MyReceiveRedBagList) dto).content;
		this.fragment.redBags = this.fragment.content.redbag_lists;
		if (this.fragment.redBags != null) {
			// For example, page 1 with 8 bags clears the old rows and moves page to 2. A later
			// empty page sets hasNoMore and leaves page unchanged, so load-more stops until a
			// refresh or login resets both.
			this.fragment.hasNoMore = this.fragment.redBags.size() == 0 || fragment.redBags.isEmpty();
			this.fragment.listView.onLoadMoreComplete(this.fragment.hasNoMore);
			// Page 1 replaces the old rows, so an empty refresh shows the empty view.
			if (this.fragment.page == 1) {
				this.fragment.adapter.getReceiveList().clear();
			}
			if (this.fragment.redBags.size() > 0) {
				this.fragment.page++;
			}
			this.fragment.adapter.setReceiveList(this.fragment.redBags,ReceiveRedBagType.used ); 
			// The redraw is skipped once the fragment has no activity.
			if(this.fragment.getActivity() != null){
				this.fragment.adapter.notifyDataSetChanged();
			}
			// This cast requires the fragment to be a child of MyRedBagFragment.
			MyRedBagFragment parent = (MyRedBagFragment) this.fragment.getParentFragment();
			parent.showBindTips(this.fragment.content.bind_notice, this.fragment.content.bind_link_text);
			if(!this.fragment.adapter.getReceiveList().isEmpty()){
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
		// Clearing the flag allows the next loadData to send.
		this.fragment.isRequesting = false;
	}

	@Override
	public void onLoginRequired() {
		super.onLoginRequired();
		EventBusProxy.setLoginTarget(this.fragment);
	}
}
