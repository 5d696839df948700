/*
 * Shows the user's total income above a pull-to-refresh list of income records, inside a
 * PageLoadingView whose content is the surrounding layout. lazyLoad resets offset to 0 and hasMore
 * to true, then loadData requests /actcute/income/ with the current offset.
 * ActcuteMyRedApiListener fills incomeList, updates the total on the first batch and stores the
 * next offset. The loading flag allows one request at a time, and hasMore gates load-more.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.dto.ActcuteIncomeDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.SubjectRewardInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
public class ActcuteMyRedFragment extends BaseFragment {

    PageLoadingView loadingView;
    PullToRefreshRecyclerView refreshView;
    /**
     * Offset sent with the next request; 0 marks a fresh load, and each reply replaces it with the
     * server's value.
     */
    int offset;
    /**
     * The total from the first batch of the latest fresh load.
     */
    float totalIncome;
    /**
     * True from sending a request until the listener's onStart clears it.
     */
    boolean loading;
    private TextView incomeText;
    private LinearLayout contentLayout;
    ActcuteMyRedAdapter adapter;
    /**
     * Cleared by the listener when a batch comes back empty; load-more checks it.
     */
    boolean hasMore;
    /**
     * The rows the adapter reads; only the API listener changes them.
     */
    ArrayList<SubjectRewardInfo> incomeList = new ArrayList<SubjectRewardInfo>();

    @Override
    public final int getLayoutId() {
        return R.layout.actcute_my_red_fragment;
    }

    public final void showTotalIncome(float totalIncome) {
        // Appends 元 to the formatted amount; the SpanBuilder is given the length minus one, which is
        // the index of that trailing 元.
        String format = String.format("%s元", NumberFormatUtils.format(totalIncome));
        SpanBuilder sb = new SpanBuilder(format, format.length() - 1).setTextSize(DensityUtil.sp2px(16.0f));
        this.incomeText.setText(sb.build());
    }

    @Override
    public final void initViews(View rootView) {
        this.contentLayout = (LinearLayout)rootView.findViewById(R.id.actcute_my_red_contenter);
        this.incomeText = (TextView)rootView.findViewById(R.id.actcute_my_red_number);
        this.loadingView = (PageLoadingView) rootView.findViewById(R.id.pageView);
        this.refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recycler_view);
        // The whole content layout, header included, is given to the loading view as its content,
        // not just the list.
        this.loadingView.setContentView(this.contentLayout);
        View empty = View.inflate(this.getActivity(), R.layout.actcute_my_red_empty, null);
        this.refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The empty view belongs to the refresh list, and the listener toggles it through
        // refreshView.showEmptyView while the income header stays in place.
        this.refreshView.setEmptyView(empty);
        this.adapter = new ActcuteMyRedAdapter(this);
        this.refreshView.getRefreshableView().setAdapter(this.adapter);
        this.refreshView.setBackgroundColor(Color.WHITE);
        this.loadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.refreshView.setPtrEnabled(true);

        this.refreshView.setOnLoadMoreListener(new ActcuteMyRedLoadMoreListener(this));
        this.refreshView.setOnRefreshListener(new ActcuteMyRedRefreshListener(this));
        this.loadingView.setOnErrorRefreshClickListener(new ActcuteMyRedErrorRefreshListener(this));
    }

    @Override
    public final void lazyLoad() {
        if(this.loading) {
            return;
        }
        // hasMore is reset here so that a refresh reopens paging after an earlier empty batch.
        this.hasMore = true;
        this.offset = 0;
        this.loadData();
    }

    /**
     * Sends the stored offset without changing it, because the listener stores the next one;
     * load-more therefore just calls this again.
     */
    final void loadData(){
        if(!this.loading) {
            this.loading = true;
            ActcuteMyRedApiListener listener = new ActcuteMyRedApiListener(this);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("offset", offset);
            ApiClient.request("/actcute/income/", ActcuteIncomeDto.class, listener, params);
        }
    }
}
