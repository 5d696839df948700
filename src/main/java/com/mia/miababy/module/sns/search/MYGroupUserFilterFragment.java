/*
 * Drives the user tab of the group search screen in two modes. With an empty keyword it shows a
 * list headed by recent search words from saved history, with hot users below from the hot user
 * endpoint. With a keyword it hides that list and shows paged user search results in a
 * pull-to-refresh list. The loading flag lets loadUsers run only one search at a time. Scrolling
 * the hot list by touch or fling asks the host search activity to clear its text.
 */
package com.mia.miababy.module.sns.search;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.MYGroupHotUserSearchDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.search.SearchHistoryItemView;
import com.mia.miababy.preferences.SearchHistoryPrefs;

import java.util.ArrayList;

public class MYGroupUserFilterFragment extends MYGroupBaseFilterFragment implements View.OnClickListener, AbsListView.OnScrollListener {

	private ListView hotSearchList;
	private FlowLayout recentLayout;
	private View historyLayout;
	private View recentWordsLayout;
	View hotLayout;

	UserFilterAdapter hotUserAdapter;
	ArrayList<MYUser> hotUsers = new ArrayList<MYUser>();

	UserRecyclerAdapter userListAdapter;

	PageLoadingView pageLoadingView;
	PullToRefreshRecyclerView refreshView;

	ArrayList<MYUser> userList;

	/**
	 * Time the last search was sent; it keeps requests at least 300 ms apart.
	 */
	private long lastSearchTime;

	/**
	 * Starts at 1 and is the page that an error retry asks for.
	 */
	int page = 1;
	boolean loaded;
	boolean loading;

	public static MYGroupUserFilterFragment newInstance() {
		return new MYGroupUserFilterFragment();
	}

	/**
	 * Static setters for helper classes. markLoaded always returns true and clearLoading always
	 * returns false, whatever the earlier state.
	 */
	static boolean markLoaded(MYGroupUserFilterFragment fragment) {
		fragment.loaded = true;
		return true;
	}

	static boolean clearLoading(MYGroupUserFilterFragment fragment) {
		fragment.loading = false;
		return false;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_user_filter;
	}

	@Override
	public final void initViews(View view) {
		// The header is inflated without a parent and added to the hot list, so history, recent
		// words and the hot section scroll together with the hot users.
		View headView = LayoutInflater.from(this.getActivity()).inflate(R.layout.mygroup_user_filter_header, null);
		this.historyLayout = headView.findViewById(R.id.searchHistoryLayout);
		this.recentWordsLayout = headView.findViewById(R.id.searchRecentlyWordsLayout);
		View clean = headView.findViewById(R.id.searchHistoryClean);
		this.hotLayout = headView.findViewById(R.id.searchHotLayout);
		this.recentLayout = (FlowLayout) headView.findViewById(R.id.searchRecentlyLayout);

		clean.setOnClickListener(this);

		this.hotSearchList = (ListView) view.findViewById(R.id.hotSearchUserList);
		// false makes the header row not selectable; it is added before setAdapter, which older
		// Android versions require.
		this.hotSearchList.addHeaderView(headView, null, false);
		this.hotUserAdapter = new UserFilterAdapter(this);
		this.hotSearchList.setAdapter(this.hotUserAdapter);

		this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
		this.refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.list);
		this.refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getActivity()));
		// The loading view wraps the result list and starts in its loading state.
		this.pageLoadingView.setContentView(this.refreshView);
		this.pageLoadingView.showLoading();
		this.userListAdapter = new UserRecyclerAdapter(this);
		this.refreshView.setAdapter(this.userListAdapter);
	}

	@Override
	public final void initData() {
		this.pageLoadingView.subscribeRefreshEvent(this);
		this.hotSearchList.setOnItemClickListener(new UserFilterItemClickListener(this));
		this.hotSearchList.setOnScrollListener(this);
		this.refreshView.setOnLoadMoreListener(new UserFilterLoadMoreListener(this));
		this.refreshView.getRefreshableView().addOnScrollListener(new UserFilterScrollListener(this));
	}

	@Override
	public final void lazyLoad() {
		// History is read on each lazy load, so words saved since the last load appear.
		ArrayList<String> historyKeyword = SearchHistoryPrefs.getSearchHistory("user_search_history");
		if (historyKeyword == null || historyKeyword.size() == 0) {
		    this.recentWordsLayout.setVisibility(View.GONE);
		} else {
		    for (int i = 0; i < historyKeyword.size(); i++) {
                // Child views are reused by index, and new ones are added only when the history
                // outgrows them; for example 5 words with 3 children reuse 3 and add 2.
                SearchHistoryItemView itemView = (SearchHistoryItemView)this.recentLayout.getChildAt(i);
                if (itemView == null) {
                    itemView = new SearchHistoryItemView(this.getActivity());
                    itemView.setSearchType(SearchHistoryItemView.SearchType.Recent);
                    itemView.setOnItemClickListener(this.itemClickListener);
                    this.recentLayout.addView(itemView);
                }

                itemView.setText(historyKeyword.get(i));
                itemView.setVisibility(View.VISIBLE);
            }
		    // Children beyond the history count are hidden, not removed, so they can be reused;
		    // for example 2 words with 5 children hide the last 3.
		    for (int i = historyKeyword.size(); i < this.recentLayout.getChildCount(); i++) {
		        this.recentLayout.getChildAt(i).setVisibility(View.GONE);
		    }
			this.recentLayout.setVisibility(View.VISIBLE);
		}

		// Hot users are requested on every lazy load, whether or not any history exists.
		GroupApi.requestWithHost("/search/userHotList/", MYGroupHotUserSearchDTO.class, new HotUserCallback(this));
	}

	@Override
	public final void onKeywordChanged(String keyword) {
		// A null keyword also takes this branch, since TextUtils.isEmpty is true for null. The
		// views exist only after initViews, hence the null checks.
		if (TextUtils.isEmpty(keyword)) { //搜索关键字为空时
			if (this.pageLoadingView != null) {
				this.pageLoadingView.setVisibility(View.GONE); //隐藏关键字搜索结果列表
				this.hotSearchList.setVisibility(View.VISIBLE); //显示关键字搜索开始列表
			}
			// Storing the empty keyword makes the next non-empty keyword count as a change, so it
			// searches.
			this.keyword = keyword;
		} else {
			if (this.pageLoadingView != null) {
				this.pageLoadingView.setVisibility(View.VISIBLE); //显示关键字搜索结果列表
				this.hotSearchList.setVisibility(View.GONE); //隐藏关键字搜索开始列表
		    }

			// Only a changed keyword searches, and only 300 ms or more after the last sent
			// request and with none loading. A keyword held back is tried again 300 ms later while
			// it is still the latest. Example: changes at 0 ms and 200 ms search the first keyword
			// at once and the second at 500 ms.
			if (!keyword.equals(this.keyword)) {
			    long now = System.currentTimeMillis();
                if (now - this.lastSearchTime >= 300 && !this.loading) { // 限制连续请求速度
                    // A new keyword's pages load on until one of its own pages is empty.
                    this.loaded = false;
                    this.loadUsers(keyword, 1);
                    this.lastSearchTime = now;
                } else {
                    // Forgetting the stored keyword lets the retry count as a change.
                    new Handler().postDelayed(() -> {
                        if (keyword.equals(this.keyword)) {
                            this.keyword = null;
                            this.onKeywordChanged(keyword);
                        }
                    }, 300);
                }
			}

            // Stored even when the search was held back, so the delayed check can tell whether
            // this keyword is still the latest.
            this.keyword = keyword;
		}
	}

    @Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.searchHistoryClean:
			SearchHistoryPrefs.clearUserSearchHistory();
			this.recentWordsLayout.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

    /**
     * Does nothing while a search is running; the callback is given the page it answers.
     */
    final void loadUsers(String key, int page) {
	    if (!this.loading) {
	        this.loading = true;
	        GroupApi.searchUsers(key, page, new SearchUserCallback(this, page));
	    }
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int state) {
		// The cast requires the host activity to be MYGroupSearchActivity.
		if ((state == AbsListView.OnScrollListener.SCROLL_STATE_FLING) || (state == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
			((MYGroupSearchActivity) this.getActivity()).clearSearchText();
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

    /**
     * Retries the stored keyword and page; loadUsers still refuses while another request is
     * running.
     */
    public void onEventErrorRefresh() {
        loadUsers(keyword, page);
    }
}
