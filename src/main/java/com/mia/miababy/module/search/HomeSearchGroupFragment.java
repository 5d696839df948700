/*
 * Shows group search results in a two-column staggered grid, fetching pages from
 * "/search/hot_subjects" for the keyword held by the hosting HomeSearchProductActivity. lazyLoad
 * resets to page 1 and calls loadData. loadData refuses to start while a request is marked as
 * loading or no keyword is set, then posts the key and page through GroupApi with a
 * GroupRequestCallback built with this fragment. Further pages are requested by the adapter's
 * load-more hook when the list is close to its end. onVisible and onInvisible report category
 * details to AnalyticsTracker.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.SearchHotSubjectDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeSearchGroupFragment extends BaseFragment implements View.OnClickListener {
    RecyclerView recyclerView;
    View scrollToTopView;
    PageLoadingView loadingView;

    String sectionKeyword;
    /**
     * Page 1 makes the adapter rebuild its list; any other value makes it append.
     */
    int pageIndex = 1;
    /**
     * Set by loadData before each request. While it is true, further loadData calls return at
     * once, so two requests never overlap.
     */
    boolean loading;
    boolean scrollingToTop;
    StaggeredGridLayoutManager layoutManager;
    boolean noMoreData;
    HomeSearchGroupAdapter adapter;

    private String pageName = "Page_CategoryDetail";

    public static HomeSearchGroupFragment newInstance() {
        return new HomeSearchGroupFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.search_home_group_fragment;
    }

    @Override
    public final void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.groupRV);
        scrollToTopView = view.findViewById(R.id.scroll_to_top);
        loadingView = (PageLoadingView)view.findViewById(R.id.page_view);
        loadingView.setEmptyText(R.string.miya_result_empty_text);
        loadingView.setContentView(recyclerView);

        // Two columns match the adapter's span sizes: rows with span 2 take the full width, and
        // subject rows take one column each.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeSearchGroupAdapter(new ArrayList<MultipleItem>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        scrollToTopView.setOnClickListener(this);
        loadingView.setOnErrorRefreshClickListener(new PageLoadingView.OnErrorRefreshClickListener() {
            @Override
            public void onErrorRefreshClick() {
                loadData();
            }
        });

        int leftRightOffset = DensityUtil.dpToPx(5.0f);
        int topBottomOffset = DensityUtil.dpToPx(8.0f);
        int itemOffset = DensityUtil.dpToPx(10.0f);
        // The decoration gets this fragment plus the 10dp item and 5dp side offsets, converted to
        // pixels.
        recyclerView.addItemDecoration(new GroupItemDecoration(this, itemOffset, leftRightOffset));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loads only when the last visible item of the first column is within four
                // positions of the end. With 20 items, a last visible position of 16 gives 4 and
                // loads; 15 gives 5 and waits.
                if (adapter.getItemCount() - layoutManager.findLastVisibleItemPositions(null)[0] <= 4 && !noMoreData) {
                    loadData();
                }
            }
        }, recyclerView);

        recyclerView.addOnScrollListener(new GroupScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        pageIndex = 1;
        // The keyword comes only from HomeSearchProductActivity. Under any other host it keeps its
        // old value, so with no keyword loadData does nothing.
        if(getActivity() instanceof HomeSearchProductActivity) {
            sectionKeyword = ((HomeSearchProductActivity)getActivity()).getSectionKeyword();
        }
        loadData();
    }

    @Override
    public final void onEnter() {
        // The flag is raised before the smooth scroll starts, and the click on the scroll-to-top
        // view also routes here.
        scrollingToTop = true;
        recyclerView.smoothScrollToPosition(0);
    }

    private void loadData() {
        if(this.loading || TextUtils.isEmpty(sectionKeyword)) {
            return;
        }
        this.loading = true;
        // The full-page loading view appears only for a first page with nothing listed, so a
        // keyword change over existing results keeps them visible.
        if(pageIndex == 1 && adapter.isEmpty()) {
            loadingView.showLoading();
        }
        GroupRequestCallback callback = new GroupRequestCallback(this);
        Map<String, Object> params = new HashMap<>();
        params.put("key", sectionKeyword);
        params.put("page", pageIndex);
        GroupApi.request("/search/hot_subjects", SearchHotSubjectDto.class, callback, params);
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        HashMap<String, Object> dataMap;
        // Without an activity, the parameters come from the "searchParams" argument instead of the
        // host.
        if(getActivity() == null) {
            dataMap = (HashMap<String, Object>)getArguments().getSerializable("searchParams");
        }else{
            dataMap = getSearchParams();

            if(getActivity() instanceof HomeSearchProductActivity) {
                HomeSearchProductActivity activity = (HomeSearchProductActivity)getActivity();
                // Reloads only when a keyword was already loaded and the activity now holds a
                // different one; the first load stays with lazyLoad.
                if(sectionKeyword != null && activity.hasKeyword() && !sectionKeyword.equals(activity.getSectionKeyword())) {
                    lazyLoad();
                }
            }
        }
        // Page renaming and the id and type parameters are reported only when a category id is
        // present.
        if (dataMap != null && dataMap.get("c_id") != null) {
            AnalyticsTracker.renamePage(this, pageName, uuid);
            AnalyticsTracker.addPageParam(pageName, "id", dataMap.get("c_id"), uuid);
            AnalyticsTracker.addPageParam(pageName, "type", dataMap.get("c_type"), uuid);
        }
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();

        HashMap<String, Object> dataMap;
        if(getActivity() == null) {
            dataMap = (HashMap<String, Object>)getArguments().getSerializable("searchParams");
        }else{
            dataMap = getSearchParams();
        }

        // On leaving, only the id is reported again; the type is not.
        if (dataMap != null && dataMap.get("c_id") != null) {
            AnalyticsTracker.addPageParam(pageName, "id", dataMap.get("c_id"), uuid);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scroll_to_top:
                onEnter();
                break;

            default:
                break;
        }
    }

    private HashMap<String, Object> getSearchParams() {
        // Returns null under any other host, which turns off the analytics reporting in onVisible
        // and onInvisible.
        return getActivity() instanceof HomeSearchProductActivity? ((HomeSearchProductActivity) getActivity()).getSearchParams() : null;
    }
}
