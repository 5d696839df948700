/*
 * Handles each page response for a TopListFragment and routes the outcome either to the fragment's
 * full-page loading view or to the adapter's footer. While the adapter is empty, any failure shows
 * a whole-page network error. Once rows exist, a failure turns the footer into a retry row
 * instead. A non-empty page is appended with a loading footer and advances the fragment's page
 * counter. An empty page marks the end and appends any stored recommendations.
 */
package com.mia.miababy.module.toplist;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopListInfoDto;
import com.mia.miababy.model.TopListInfo;

import java.util.ArrayList;

final class TopListInfoCallback extends ApiCallback {
	
	final TopListFragment fragment;
	
	TopListInfoCallback(TopListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(VolleyError error) {
		if (this.fragment.adapter.hasNoItems()) {
            fragment.pageLoadingView.showNetworkError();
        } else {
        	this.fragment.adapter.showLoadErrorFooter();
            // The base handling runs only in this branch. A first-page failure gets just the
            // full-page error view.
            super.onError(error);
        }
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
        if (this.fragment.adapter.hasNoItems()) {
            fragment.pageLoadingView.showNetworkError();
        } else {
        	this.fragment.adapter.showLoadErrorFooter();
            super.onAlert(baseDTO);
        }
	}

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after the base onStart, before any response arrives.
        TopListFragment.clearLoading(this.fragment);
    }
	
	@Override
	public final void onSuccess(BaseDTO data) {
        // The casts here and below assume the fragment sits inside a TopListActivity.
        TopListInfoDto dto = (TopListInfoDto) data;
        ArrayList<TopListInfo> topListInfoList = dto.content.rank_list;
        ((TopListActivity) this.fragment.getActivity()).setShareContents(dto.content.share_info);

        if (topListInfoList == null || topListInfoList.isEmpty()) {
        	
        	// An empty or missing rank list is treated as the last page, and page is not
        	// incremented.
        	TopListFragment.setLoaded(this.fragment);
            
            if (this.fragment.recommendInfos != null && !this.fragment.recommendInfos.isEmpty()) {
            	this.fragment.adapter.appendItems(fragment.recommendInfos,true);
            }
            //加载更多脚标
            this.fragment.adapter.addLoadingFooter();
            
        } else {
        	this.fragment.adapter.appendItems(topListInfoList,false);
            // Only the first page's DTO is kept as the fragment's header data, and it is pushed to
            // the activity only when this fragment is flagged to show the header.
            if (this.fragment.page == 1) {
            	this.fragment.topListInfo = dto;
                if (this.fragment.showHeader) {
                	((TopListActivity) this.fragment.getActivity()).showTopListInfo(fragment.topListInfo);
                }
            }
            
            // Incremented only after a non-empty page, so the next request asks for the following
            // page number.
            this.fragment.page++;
        }

        // Still empty here means neither ranks nor recommendations arrived, so the network error
        // page replaces the content.
        if (this.fragment.adapter.hasNoItems()) {
        	this.fragment.pageLoadingView.showNetworkError();
        } else {
        	this.fragment.pageLoadingView.showContent();
        }
        
		
	}

}
