/*
 * Shows a paged list of either the fans of a user or the users that user follows, chosen by mType,
 * with pull-to-refresh and load-more. onCreate reads the user id and list type from a deep-link
 * Uri or from intent extras, builds the views, and calls loadData, which posts page and count to
 * one of two endpoints with a callback that holds this activity. The static helpers resetPage,
 * resetNoMore, resetLoading, bindUserList and loadMore change the shared page, noMore and loading
 * fields from outside the instance. bindUserList appends each page to the adapter, advances page,
 * and switches between the list and the empty views.
 */
package com.mia.miababy.module.personal.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.UserListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("InflateParams")
public class FansFollowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared with the Uri's type parameter; any other value, or none, leaves mType at 0, the
     * follow list.
     */
    private static String TYPE_FANS = "fans";

    PullToRefreshListView mListview;
    FansFollowAdapter adapter;
    // 1 = fans list, 0 = follow list
    int mType;
    String mId;
    /**
     * Next page to request, counted from 1; bindUserList advances it only after a non-empty page,
     * and resetPage sets it back to 1 so the next bind replaces the rows.
     */
    int page = 1;
    private int pageSize = 20;
    // true when the last load returned no items
    boolean noMore = true;
    /**
     * Set by loadData and cleared only by resetLoading; while it is true, further loadData calls
     * return at once, so a refresh and a load-more can't overlap.
     */
    boolean loading;
    TextView tvEmpty;
    LinearLayout mNetworkError, mLlEmpty , mFooterview;
    private Button mNetworkErrorRefresh;
    Button mBtnLookDaren, footLookButton;
    private CommonHeader commonHeader;

    /**
     * Stores page 1 and also returns that value.
     */
    static int resetPage(FansFollowActivity activity) {
        activity.page = 1;
        return 1;
    }

    final void loadData() {
        if (loading) return;
        loading = true;

        // mType 1 queries the fans endpoint and any other value, including 0, queries the follow
        // endpoint; both send the same user_id, page and count parameters.
        if (mType == 1) {
            new UserProfileApi();
            FansFollowListCallback callback = new FansFollowListCallback(this);
            HashMap<String, Object> params = new HashMap<>();
            // mId must be a decimal integer string here, because Integer.valueOf throws
            // NumberFormatException on null or on any other text.
            params.put("user_id", Integer.valueOf(mId));
            params.put("page", page);
            params.put("count", pageSize);
            UserProfileApi.request("/home/myFanS", UserListDto.class, callback, params);
		}else{
            new UserProfileApi();
            FansFollowReloadCallback callback = new FansFollowReloadCallback(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("user_id", Integer.valueOf(mId));
            params.put("page", page);
            params.put("count", pageSize);
            UserProfileApi.request("/home/myAttenTion", UserListDto.class, callback, params);
		}
	}

    static void bindUserList(FansFollowActivity activity, ArrayList list) {
        // An empty or null page marks the end, so loadMore stops requesting; any non-empty page
        // keeps paging open.
        activity.noMore = list == null || list.isEmpty();
        // the "look for experts" entries are only shown on the signed-in user's own list
        if (UserSessionApi.isLoggedIn() && activity.mId.equals(UserSessionApi.getCurrentUserId())) {
            activity.footLookButton.setVisibility(View.VISIBLE);
            activity.mFooterview.setVisibility(View.VISIBLE);
            activity.mBtnLookDaren.setVisibility(View.VISIBLE);
        } else {
            activity.footLookButton.setVisibility(View.GONE);
            activity.mFooterview.setVisibility(View.GONE);
            activity.mBtnLookDaren.setVisibility(View.GONE);
        }
        activity.mListview.setVisibility(View.VISIBLE);
        activity.mNetworkError.setVisibility(View.GONE);
        activity.tvEmpty.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            // Page 1 means a first load or a refresh after resetPage, so the old rows are dropped
            // before the new ones are added rather than duplicated.
            if (activity.page == 1) {
                activity.adapter.users.clear();
            }
            FansFollowAdapter listAdapter = activity.adapter;
            listAdapter.activity = activity;
            ListUtils.addAll(listAdapter.users, list);
            listAdapter.notifyDataSetChanged();
            // Example: after page 1 returns 20 users, page becomes 2; an empty result leaves page
            // unchanged, so the same page is asked for again after resetNoMore.
            activity.page++;
        }
        // Checked after merging, so an empty later page never hides rows already shown; the empty
        // message appears only when the adapter has no rows at all.
        if (activity.adapter.isEmpty()) {
            if (activity.mType == 1) {
                activity.mListview.setVisibility(View.GONE);
                activity.mLlEmpty.setVisibility(View.VISIBLE);
                // The fans branch also hides the footer button, while the footer view itself is
                // attached only to the follow list in onCreate.
                activity.footLookButton.setVisibility(View.GONE);
                activity.tvEmpty.setVisibility(View.VISIBLE);
                activity.tvEmpty.setText(R.string.fanslistempty);
            } else {
                activity.mListview.setVisibility(View.GONE);
                activity.mLlEmpty.setVisibility(View.VISIBLE);
                activity.tvEmpty.setVisibility(View.VISIBLE);
                activity.tvEmpty.setText(R.string.followlistempty);
            }
        }
    }

    static boolean resetNoMore(FansFollowActivity activity) {
        activity.noMore = false;
        return false;
    }

    /**
     * Requests the next page unless the last load came back empty; resetNoMore reopens paging.
     */
    static void loadMore(FansFollowActivity activity) {
        if (!activity.noMore) {
            activity.loadData();
        }
    }

    static boolean resetLoading(FansFollowActivity activity) {
        activity.loading = false;
        return false;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
		// Only 1 and 0 set a title; any other mType keeps whatever title the base class set.
		if(mType == 1){
			commonHeader.getTitleTextView().setText(R.string.fans);
		}else if(mType == 0){
			commonHeader.getTitleTextView().setText(R.string.miyagroup_follow);
		}
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Hides the error panel and shows progress before retrying with the current page.
			case R.id.network_error_refresh:
				mNetworkError.setVisibility(View.GONE);
		        showProgressLoading();
		        loadData();
				break;
            // The inline button and the footer's button share this id, so either one opens the
            // same scheme.
            case R.id.look_daren:
                ActivityNavigator.openUrlOrScheme(this,"babyshop://group_talnets");
                break;
		}
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fans_follow);
		// Deep links carry user_id and type as query parameters; otherwise the caller passes
		// isFans, defaulting to 1, and user_id as extras.
		Uri uri = getIntent().getData();
		if(uri != null){
			mId = uri.getQueryParameter("user_id");
			String type = uri.getQueryParameter("type");
			if(TYPE_FANS.equals(type)){
				mType = 1;
			}
		}else{
			mType = getIntent().getIntExtra("isFans", 1);
			mId = getIntent().getStringExtra("user_id");
		}

		commonHeader = (CommonHeader) findViewById(R.id.commonHeader);
		tvEmpty = (TextView) findViewById(R.id.empty);
        mNetworkError = (LinearLayout) findViewById(R.id.network_error);
        mNetworkErrorRefresh = (Button) mNetworkError.findViewById(R.id.network_error_refresh);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        mBtnLookDaren = (Button) findViewById(R.id.look_daren);
		mListview = (PullToRefreshListView) findViewById(R.id.mListview);
		PullToRefreshHeader refreshHeader = (PullToRefreshHeader)mListview.getHeaderView();
		refreshHeader.setHeaderSlogan(R.string.sns_refresh_header_text);
		mListview.setPtrEnabled(true);

		// Inflated without a parent because it becomes a ListView footer; its look_daren button is
		// a separate instance from mBtnLookDaren.
		mFooterview = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.follow_list_footview, null);
		footLookButton = (Button) mFooterview.findViewById(R.id.look_daren);

		// The footer is added before setAdapter below, since older ListView versions reject
		// addFooterView once an adapter is set.
		if(mType==0) mListview.getRefreshableView().addFooterView(mFooterview);

		adapter = new FansFollowAdapter();
		mListview.setAdapter(adapter);
		// Stays hidden until bindUserList shows it with the first result.
		mListview.setVisibility(View.GONE);
		
		showProgressLoading();
		initTitleBar();
		
		mNetworkErrorRefresh.setOnClickListener(this);
		mListview.setOnRefreshListener(new FansFollowRefreshListener(this));
		mListview.setLoadMoreRemainCount(4);
		mListview.setOnLoadMoreListener(new FansFollowLoadMoreListener(this));

        footLookButton.setOnClickListener(this);
        mBtnLookDaren.setOnClickListener(this);

		loadData();
	}

}
