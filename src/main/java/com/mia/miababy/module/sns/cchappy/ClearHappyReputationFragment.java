/*
 * Shows per-tab product lists beside a sign-in header and caches each tab's loading flag, items
 * and scroll position in tabStates, keyed by tab title. lazyLoad reads the arguments stored by
 * newInstance, clears the cache and requests both the sign-in detail and the first tab's page 1.
 * onTextChanged switches tabs, either reusing a cached state and restoring its scroll position or
 * starting a page-1 load. Choosing a bought record opens the publish screen for a result, and a
 * finished publish reported by PublishManager shows the reward and reloads the sign-in detail.
 */
package com.mia.miababy.module.sns.cchappy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ClearHappyReminderApi;
import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.ClearHappyProductListDto;
import com.mia.miababy.dto.ClearHappySignInDetailDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ClearHappyActiveTabInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.model.PublishIssueInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.sns.publish.main.PublishActivity;
import com.mia.miababy.module.sns.publish.task.PublishIssueListener;
import com.mia.miababy.module.sns.publish.task.PublishManager;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
public class ClearHappyReputationFragment extends BaseFragment implements OnBoughtRecordListener, OnTextChangedListener, PublishIssueListener {
    PageLoadingView pageLoadingView;
    public ClearHappyUserInfoView userInfoView;
    RecyclerView recyclerView;
    ClearHappyReputationAdapter adapter;
    ArrayList<ClearHappyActiveTabInfo> tabInfos;
    /**
     * One state per tab title, created by the first loadTab for that title and dropped on every
     * lazyLoad.
     */
    HashMap<String, ProductTabState> tabStates = new HashMap<>();
    private String activeId;
    SignInDetailListener recordListener;
    private PublishResultListener publishListener;
    String tabKey;
    String errorMessage;
    /**
     * Receives the clicked row's window position in onRecordSelected before the publish screen
     * opens.
     */
    public int[] itemLocation = new int[2];
    public int[] headerLocation = new int[2];
    /**
     * The record most recently sent to publishing; removeBoughtRecord takes it out of the current
     * tab's items.
     */
    public MYUserBoughtRecord pendingRecord;
    RecyclerScrollListener dataListener;
    ClearHappySignInDetailDto.SignInDetailInfo signInInfo;
    String currentTab;
    MYImage background;
    private StringSelectListener tabChangeListener;
    private String backColor;
    public int pendingPosition;
    LinearLayoutManager layoutManager;

    /**
     * The values go into the arguments bundle and are only read back in lazyLoad, not when the
     * fragment is created.
     */
    public static ClearHappyReputationFragment newInstance(ArrayList<ClearHappyActiveTabInfo> tabInfos, MYImage background, String backColor, String activeId) {
        ClearHappyReputationFragment fragment = new ClearHappyReputationFragment();
        Bundle args = new Bundle();
        args.putSerializable("background", background);
        args.putSerializable("backColor", backColor);
        args.putSerializable("tabInfos", tabInfos);
        args.putSerializable("activeId", activeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.sns_clear_happy_reputation_fragment;
    }

    @Override
    public final void initViews(View rootView) {
        // Paired with the removal in onDestroy, so PublishManager stops calling this fragment once
        // it is destroyed.
        PublishManager.addPublishListener(this);
        this.pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.pageLoading);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        this.adapter = new ClearHappyReputationAdapter(this);
        this.recyclerView.setAdapter(adapter);
        this.layoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);

        this.pageLoadingView.setContentView(this.recyclerView);
        this.pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.recyclerView.addOnScrollListener(new ReputationScrollListener(this));
    }

    @Override
    public final void onRecordSelected(MYUserBoughtRecord record, int position) {
        // A logged-out user is sent to login with the host activity as the login target, and no
        // pending record or position is kept.
        if (!UserSessionApi.isLoggedIn()) {
            EventBusProxy.setLoginTarget(getActivity());
            ActivityNavigator.openLoginPage(getContext());
        } else {
            this.pendingRecord = record;
            this.pendingPosition = position;
            // Saves the row's on-screen position into itemLocation using the adapter position the
            // click supplied.
            this.recyclerView.findViewHolderForAdapterPosition(position).itemView.getLocationInWindow(itemLocation);
            Intent intent = new Intent(getContext(), PublishActivity.class);
            intent.putExtra("item_id", record.item_id);
            intent.putExtra("activeId", activeId);
            intent.putExtra("back", true);
            // Request code 1011 is the only case onActivityResult handles.
            startActivityForResult(intent, 1011);
        }
    }

    public final void setRecordListener(SignInDetailListener listener) {
        this.recordListener = listener;
    }

    public final void setPublishResultListener(PublishResultListener listener) {
        this.publishListener = listener;
    }

    public final void setDataListener(RecyclerScrollListener listener) {
        this.dataListener = listener;
    }

    public final void setTabChangeListener(StringSelectListener listener) {
        this.tabChangeListener = listener;
    }

    @Override
    public final void onPublished(boolean hasStartImage, PublishDraft draft, MYSubject mySubjectTemp, PublishIssueInfo mPublishIssueInfo) {
        // Publishes without a start image are ignored. The cast requires the host to be a
        // ClearHappyActivity, and userInfoView is never assigned in this class, so it must be set
        // from outside first.
        if (hasStartImage) {
            if (this.publishListener != null) {
                this.publishListener.onPublishSuccess(mPublishIssueInfo);
            }
            ClearHappyActivity activity = (ClearHappyActivity) this.getActivity();
            // The second argument is true when the header's reputation view is not visible.
            this.userInfoView.userHeader.showMibeanAdded(mPublishIssueInfo.mibean_reward, !activity.headerView.isUserReputationVisible());
            this.loadSignInDetail();
        }
    }

    @Override
    public final void onTextChanged(String tab) {
        // The listener hears the new tab before currentTab changes or any loading starts.
        if (this.tabChangeListener != null) {
            this.tabChangeListener.onStringSelected(tab);
        }

        this.currentTab = tab;
        ProductTabState state = this.tabStates.get(tab);
        // An uncached tab starts at page 1. A cached tab only refreshes the adapter, because its
        // items are already in tabStates.
        if (state == null) this.loadTab(tab, 1);
        else {
            this.adapter.notifyDataSetChanged();

            ClearHappyActivity activity = (ClearHappyActivity) this.getActivity();
            if (activity.headerView.isUserReputationVisible()) {
                // The restored position is clamped to at least 1, e.g. a saved
                // firstVisiblePosition of 0 scrolls to 1 with the saved offset. When the
                // reputation view is hidden, the saved position is reset to 0 instead.
                int offset = Math.max(1, state.firstVisiblePosition);
                this.layoutManager.scrollToPositionWithOffset(offset, state.scrollOffset);
            } else {
                state.firstVisiblePosition = 0;
            }
        }
    }

    /**
     * Creates the state with an empty item list before requesting, so a tab switch during the
     * request finds a state and does not load again. The per-tab loading flag blocks a second
     * request for the same tab but lets different tabs load at the same time.
     */
    void loadTab(String tabTitle, int page) {
        ProductTabState state = this.tabStates.get(tabTitle);
        if (state == null) {
            state = new ProductTabState(this);
            state.items = new ArrayList<>();
            this.tabStates.put(tabTitle, state);
        }

        // The same object as state; the repeated map lookups return the entry just ensured above.
        if (!this.tabStates.get(tabTitle).loading) {
            this.tabStates.get(tabTitle).loading = true;
            ProductListCallback callback = new ProductListCallback(this, tabTitle, page);
            HashMap<String, Object> params = new HashMap<>();
            params.put("tab_title", tabTitle);
            params.put("page", page);
            ClearHappyReminderApi.requestWithParams("/active/relaxactive_tab_items", ClearHappyProductListDto.class, callback, params);
        }
    }

    @Override
    public final void lazyLoad() {
        Bundle arguments = this.getArguments();
        this.background = (MYImage) arguments.get("background");
        this.backColor = (String) arguments.get("backColor");
        this.tabInfos = (ArrayList<ClearHappyActiveTabInfo>) arguments.get("tabInfos");
        this.activeId = (String) arguments.get("activeId");
        // With no tab infos, currentTab is null, and loadTab still runs and stores its state under
        // the null key, which HashMap allows.
        this.currentTab = this.tabInfos != null && this.tabInfos.isEmpty() == false ? this.tabInfos.get(0).tab_title : null;
        this.recyclerView.setBackgroundColor(AppUtils.parseColor(backColor, 0xFF8ED6FF));
        // Clearing here, before the first loadTab, means every lazyLoad starts all tabs over from
        // page 1.
        this.tabStates.clear();
        this.loadSignInDetail();
        this.loadTab(this.currentTab, 1);
    }

    private void loadSignInDetail() {
        ClearHappyReminderApi.request("/active/relaxactive_signin_detail", ClearHappySignInDetailDto.class, new SignInDetailCallback(this));
    }

    public final void removeBoughtRecord() {
        if (this.pendingRecord != null) {
            // Removes the first equal record from the current tab's list. pendingRecord is not
            // cleared, so a second call looks for the same record again.
            this.tabStates.get(this.currentTab).items.remove(this.pendingRecord);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for code 1011 reaches publishListener.onPublish; a cancelled publish
        // does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1011:
                    if(this.publishListener != null) this.publishListener.onPublish();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PublishManager.removePublishListener(this);
    }
}
