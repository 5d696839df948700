/*
 * Shows a paged list of comments for the user id passed in the arguments. newInstance stores that
 * id; initViews reads it back and wires the adapter, layout manager, load-more listener and
 * loading view. Both lazyLoad and onEventErrorRefresh request the current page through
 * loadComments. That method POSTs to /comment/my_comment and hands the page number to a
 * CommentListCallback.
 */
package com.mia.miababy.module.personal.profile;

import android.os.Bundle;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.CommentMyDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
public class UserSpaceCommentFragment extends BaseFragment {

	private PullToRefreshRecyclerView recyclerView;
	CommentListAdapter adapter;
	PageLoadingView pageLoadingView;
	ArrayList<MYData> items = new ArrayList<MYData>();

	/**
	 * page starts at 1 and is never advanced in this class. loading blocks overlapping requests.
	 * It is set in loadComments and never cleared here, so later calls do nothing until something
	 * else resets it.
	 */
	int page = 1;
	boolean loaded, loading;
	private String userId;
	public static UserSpaceCommentFragment newInstance(String userId) {
		UserSpaceCommentFragment fragment = new UserSpaceCommentFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.personal_user_space_comment_fragment;
	}

	@Override
	public void initViews(View rootView) {
		// Works only for instances built through newInstance; without arguments, getArguments
		// returns null and this line throws.
		this.userId = this.getArguments().getString("userId");
		recyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
		adapter = new CommentListAdapter(this);
		recyclerView.setAdapter(adapter);
		recyclerView.getRefreshableView().setLayoutManager(new CommentLayoutManager(this, this.getActivity()));
		recyclerView.setOnLoadMoreListener(new CommentLoadMoreListener(this));
		pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
		pageLoadingView.setContentView(recyclerView);
		pageLoadingView.subscribeRefreshEvent(this);
		// The loading state stays shown until the first request's result is handled.
		pageLoadingView.showLoading();
	}

	@Override
	public void initData() {
	}

	/**
	 * Retries with the page field rather than a page chosen by the caller.
	 */
	public void onEventErrorRefresh() {
		loadComments(page);
	}

	@Override
	public void lazyLoad() {
		loadComments(page);
	}

	/**
	 * The parameter shadows the field, so the request and its callback use the value passed in,
	 * for example 3 on a load-more call, even when the field is still 1.
	 */
	public void loadComments(int page) {
		if (!loading) {
			loading = true;
			CommentListCallback callback = new CommentListCallback(UserSpaceCommentFragment.this, page);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("user_id", userId);
			params.put("page", page);
			GroupApi.post("/comment/my_comment", CommentMyDto.class, callback, params);
		}
	}
}
