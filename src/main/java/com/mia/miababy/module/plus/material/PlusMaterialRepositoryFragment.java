/*
 * Lists a user's material subjects page by page: the collected groups when the type argument is
 * "collection", or the user's own materials otherwise. Requests go out through loadData, and the
 * loading flag keeps them to one at a time. PlusMaterialRepositoryCallback receives every
 * response, and finishLoading must be called to clear the flag and end a pull refresh. The type is
 * read only in lazyLoad, so before that runs, loadData takes the non-collection path and onResume
 * does no reload.
 */
package com.mia.miababy.module.plus.material;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.CollectGroupList;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
public class PlusMaterialRepositoryFragment extends BaseFragment {
    PageLoadingView pageView;
    private PullToRefreshListView listView;

    private String type;
    PlusMaterialRepositoryAdapter adapter;
    PlusMaterialStateListener loadListener;
    /**
     * Next page to request, starting at 1.
     */
    int page = 1;
    boolean loading, finished;
    ArrayList<MYSubject> subjects = new ArrayList<>();

    /**
     * The list type travels in the "type" argument and is read back in lazyLoad.
     */
    public static PlusMaterialRepositoryFragment newInstance(String type) {
        PlusMaterialRepositoryFragment fragment = new PlusMaterialRepositoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.plus_material_repository_list;
    }

    @Override
    public void initViews(View view) {
        this.pageView = (PageLoadingView) view.findViewById(R.id.pageView);
        this.listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        // pageView switches between the loading, content and empty states around the list.
        this.pageView.setContentView(this.listView);
        this.pageView.subscribeRefreshEvent(this);
        this.pageView.showLoading();
        this.listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
        this.listView.getRefreshableView().setDividerHeight(DensityUtil.dpToPx(10));
        // A 10 dp top padding with clipToPadding off leaves a gap above the first card that
        // scrolls away with the list. The transparent 10 dp divider spaces the cards.
        this.listView.getRefreshableView().setPadding(0, DensityUtil.dpToPx(10), 0, 0);
        this.listView.getRefreshableView().setClipToPadding(false);
        this.adapter = new PlusMaterialRepositoryAdapter(this);
        this.listView.setAdapter(this.adapter);
    }

    public void setLoadListener(PlusMaterialStateListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void initData() {
        this.listView.setOnRefreshListener(new PlusMaterialRepositoryRefreshListener(this));
        this.listView.setOnLoadMoreListener(new PlusMaterialRepositoryLoadMoreListener(this));
    }

    @Override
    public void lazyLoad() {
        this.type = getArguments().getString("type");
        PlusMaterialRepositoryEmptyView emptyView = new PlusMaterialRepositoryEmptyView(this.getContext());
        emptyView.setType(this.type);
        // The empty view of pageView is assumed to be a FrameLayout. Its children are replaced
        // with an empty view matching the type, and then the first page loads.
        FrameLayout layout = (FrameLayout) this.pageView.getEmptyView();
        layout.removeAllViews();
        layout.addView(emptyView);

        this.loadData();
    }

    final void loadData() {
        // A second call while a request is running is dropped. page is read when the request is
        // sent, so callers set it before calling.
        if (loading) return;
        loading = true;
        if ("collection".equals(this.type)) {
            GroupApi.getCollectedGroups(UserSessionApi.getCurrentUserId(), "2", page, new PlusMaterialRepositoryCallback(this));
        } else {
            String userId = UserSessionApi.getCurrentUserId();
            PlusMaterialRepositoryCallback callback = new PlusMaterialRepositoryCallback(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("user_id", userId);
            // The page number goes to the server unchanged, starting from 1.
            params.put("page", page);
            PlusApi.request("/memberplus/mymaterial/", CollectGroupList.class, callback, params);
        }
    }

    /**
     * The request has finished: the next load may start and a pull refresh ends.
     */
    final void finishLoading() {
        this.loading = false;
        this.listView.refreshComplete();
    }

    public void onEventErrorRefresh() {
        // Retries the current page.
        this.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the "mine" list reloads on every resume. It restarts at page 1 and scrolls to the
        // top, unless a request is still running, as pull-to-refresh does.
        if ("mine".equals(this.type) && !loading) {
            page = 1;
            listView.getRefreshableView().setSelection(0);
            loadData();
        }
    }
}
