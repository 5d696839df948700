/*
 * A fragment that shows the age-group feed as a two-column staggered grid with pull-to-refresh and
 * load-more. lazyLoad registers it with EventBus, takes a pending refer id and requests the age
 * index. Later pages of subjects come from loadSubjectRecomm. The helper classes (callbacks,
 * refresh and scroll listeners, decoration, adapter) each receive this fragment and share its
 * package-visible fields. onResume can restart the index load from a pending "type,referId" value.
 * reload resets paging and also refreshes the logged-in user's home detail.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.BabyApi;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.ParentingIndexDto;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.ui.PendingHolder;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;
import com.mia.miababy.utils.HomeAgeTabRefreshEvent;
import com.mia.miababy.utils.HomeRefreshEvent;
import com.mia.miababy.utils.FragmentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SNSHomeAgeFragment extends BaseFragment implements SwitchListener {
    PullToRefreshRecyclerView recyclerView;
    PageLoadingView pageLoading;

    /**
     * The page sent as "page" to the subject request. reload and onResume set it back to 1.
     */
    int pageIndex = 1;
    /**
     * indexLoading and subjectLoading block a second request of the same kind. The request
     * methods set them and their callbacks clear them when the request finishes.
     */
    boolean indexLoading;
    boolean subjectLoading;
    /**
     * When true, the load-more listener stops asking for subject pages.
     */
    boolean subjectsEnd;

    StaggeredGridLayoutManager layoutManager;
    SNSHomeAgeAdapter adapter;
    ArrayList<MYData> dataList = new ArrayList<>();
    ParentingIndexDto.ParentingIndexInfo indexInfo;
    int lastPosition;
    int pageCount;
    /**
     * Reset to "topic" on every resume, then replaced by the first comma-separated field of a
     * pending value if one exists.
     */
    String type = "topic";
    /**
     * Set when scrollToItem jumps to an item that was below the visible range.
     */
    boolean scrollPending;
    /**
     * Sent as refer_id with each index request. It is set in lazyLoad and replaced in onResume,
     * and it may be null.
     */
    private String referId;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_miyagroup_age;
    }

    @Override
    public final void initViews(View contentView) {
        recyclerView = (PullToRefreshRecyclerView) contentView.findViewById(R.id.recyclerView);
        PullToRefreshHeader headerView = (PullToRefreshHeader) recyclerView.getHeaderView();
        headerView.setHeaderSlogan("百万同龄妈妈都在这里");
        recyclerView.setPtrEnabled(true);
        adapter = new SNSHomeAgeAdapter(this);

        pageLoading = (PageLoadingView) contentView.findViewById(R.id.pageLoading);
        pageLoading.setContentView(recyclerView);
        pageLoading.subscribeRefreshEvent(this);


        recyclerView.setAdapter(adapter);
        // Two columns laid out vertically.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);

        final SNSHomeAgeItemDecoration decoration = new SNSHomeAgeItemDecoration(this, getContext());
        recyclerView.getRefreshableView().addItemDecoration(decoration);

        pageLoading.showLoading();
    }

    @Override
    public final void initData() {
        FragmentUtils.setup(this);

        // Besides the subjectsEnd check, loadSubjectRecomm drops the call while a subject request
        // is already running.
        recyclerView.setOnLoadMoreListener(() -> {
            if (!subjectsEnd) {
                loadSubjectRecomm();
            }
        });
        recyclerView.setOnRefreshListener(new RefreshListener(this));
        recyclerView.getRefreshableView().addOnScrollListener(new SNSHomeAgeScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        referId = (String) PendingHolder.takePendingValue();
        loadAgeIndex();
    }

    @Override
    public final void onSwitched() {
        // Shows the refresh state and posts HomeRefreshEvent. A HomeAgeTabRefreshEvent on the bus
        // takes this same path.
        recyclerView.setRefreshing();
        EventBus.getDefault().post(new HomeRefreshEvent());
    }

    @Subscribe
    public void homeAgeTabRefresh(HomeAgeTabRefreshEvent event){
        onSwitched();
    }

    /**
     * Does nothing while either request is in flight, so a refresh never overlaps a running index
     * or subject load.
     */
    final void reload(){
        if (!indexLoading && !subjectLoading) {
            pageIndex = 1;

            if (UserSessionApi.isLoggedIn()) {
                UserProfileApi.getHomeDetail(UserSessionApi.getCurrentUserId(), new UserInfoCallback(this));
            }
            loadAgeIndex();
        }
    }

    // Brings the item to the top of the list; when it is not laid out yet, jumps to it and marks the scroll as pending.
    void scrollToItem(int position) {
        // Only span 0's first and last visible positions are compared. A visible item's view is
        // looked up by its adapter position, and scrolling by its top brings it to the top.
        int[] firstPositions = layoutManager.findFirstVisibleItemPositions(null);
        int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
        // For example, if span 0 shows positions 4 to 10, position 2 is jumped to, position 7 is
        // scrolled by its top so it lands at the top, and position 20 is jumped to and marked as
        // pending.
        if (position <= firstPositions[0]) {
            recyclerView.getRefreshableView().scrollToPosition(position);
        } else if (position <= lastPositions[0]) {
            int top = layoutManager.findViewByPosition(position).getTop();
            recyclerView.getRefreshableView().scrollBy(0, top);
        } else {
            recyclerView.getRefreshableView().scrollToPosition(position);
            scrollPending = true;
        }
    }

    /**
     * Posts user_id and the current referId to /age/index. The flag set here keeps a second index
     * request from starting until the callback clears it.
     */
    private void loadAgeIndex() {
        if (!indexLoading) {
            indexLoading = true;
            String userId = UserSessionApi.getCurrentUserId();
            String referIdParam = referId;
            IndexCallback callback = new IndexCallback(this);
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("refer_id", referIdParam);
            BabyApi.request("/age/index", ParentingIndexDto.class, callback, params);
        }
    }

    /**
     * Sends the pageIndex value read at call time as "page", together with user_id.
     */
    final void loadSubjectRecomm() {
        if (!subjectLoading) {
            subjectLoading = true;
            String userId = UserSessionApi.getCurrentUserId();
            int page = pageIndex;
            SubjectListCallback callback = new SubjectListCallback(this);
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("page", page);
            BabyApi.request("/age/subject_recomm", SubjectListDTO.class, callback, params);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads only the index; pageIndex and referId are left as they are.
     */
    public void onEventErrorRefresh() {
        loadAgeIndex();
    }

    /**
     * Same as the error refresh: only the index is requested again.
     */
    public void onEventLogin() {
       loadAgeIndex();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending value is split on commas into type and refer id. For example, "x,42" gives
        // type "x", referId "42", page 1 and a new index load. "x" alone gives a null referId. A
        // null or empty value leaves only type reset to "topic" and loads nothing.
        String activityUrl = (String) PendingHolder.takePendingValue();
        this.type = "topic";
        if (!TextUtils.isEmpty(activityUrl)) {
            String[] split = activityUrl.split(",");
            this.type = split[0];
            pageIndex = 1;
            referId =  split.length > 1 ? split[1] : null;
            loadAgeIndex();
        }
    }

}
