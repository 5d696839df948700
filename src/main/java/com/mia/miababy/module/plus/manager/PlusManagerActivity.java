/*
 * Plus manager home screen: a list with a header view, a title bar whose background fades in as
 * the header scrolls away, and function entries built from a fixed table. Non-members leave at
 * once through finish. onCreate may hide the tutor entry, sets up the views and requests the data
 * with a PlusManagerCallback. bindSummary turns the response content into function entries
 * carrying urls or a service id. updateTitleAlpha maps the header's scroll offset to the title
 * bar's alpha.
 */
package com.mia.miababy.module.plus.manager;

import android.os.Bundle;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.PlusManagerDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusManagerFunctionData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.StatusBarUtil;

import java.util.ArrayList;

public class PlusManagerActivity extends BaseActivity {

    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    PlusManagerHeaderView headerView;

    PlusManagerAdapter adapter;
    ArrayList<MYData> dataList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each buildFunctions call; null until the first call.
     */
    ArrayList<PlusManagerFunctionData> functions;

    /**
     * Last alpha applied to the title bar; -1 lies outside 0 to 255, so the first update always
     * applies.
     */
    int titleAlpha = -1;
    boolean loading;

    // each entry: type, icon, name
    int[][] functionItems = new int[][]
    {
    	{0, R.drawable.plus_manager_function_invite, R.string.plus_manager_function_invite},
    	{1, R.drawable.plus_manager_function_college,R.string.plus_seedling_college},
        {2, R.drawable.plus_manager_function_customer, R.string.plus_manager_function_customer},
        {3,R.drawable.plus_manager_function_material,R.string.plus_manager_fuction_material},
        {4,R.drawable.plus_manager_function_teacher,R.string.plus_manager_function_teacher}
    };

    private void loadData() {
        // Calls made while a request is pending are ignored; nothing in this class resets the
        // flag.
        if (loading) {
            return;
        }
        this.loading = true;
        PlusApi.request("/memberplus/plusManage", PlusManagerDTO.class, new PlusManagerCallback(this));
    }

    static void updateTitleAlpha(PlusManagerActivity activity) {
        // The header's top goes negative as it scrolls up, so negating it gives the scrolled
        // distance.
        int scrollY = -activity.headerView.getTop();
        int maxScroll = DensityUtil.dpToPx(150.0F);
        int alpha;
        if (scrollY >= maxScroll) {
            alpha = 255;
        } else {
            // Alpha rises in a straight line over the first 150dp, e.g. with 150dp = 450px, 225px
            // of scroll gives 225 * 255 / 450 = 127; at 450px or more it stays at 255.
            alpha = scrollY * 255 / maxScroll;
        }
        // The title bar is touched only when the alpha actually changes.
        if (activity.titleAlpha != alpha) {
            activity.mHeader.setBackgroundColorAlpha(R.color.plus_manager_title_bg, alpha);
            activity.titleAlpha = alpha;
        }
    }

    static void buildFunctions(PlusManagerActivity activity, PlusManagerDTO.Content content) {
        // Entries keep the table's order, and one entry is added for each non-null row.
        activity.functions = new ArrayList<>();
        for (int[] item : activity.functionItems) {
            // Rows nulled out in onCreate, such as a hidden tutor row, are skipped.
            if (item != null) {
                PlusManagerFunctionData data = new PlusManagerFunctionData();
                data.type = item[0];
                data.icon = item[1];
                data.name = item[2];
                // Each type takes at most one field from the response: type 2 the customer service
                // id, types 0, 1 and 4 a url, and type 3 nothing.
                if (data.type == 2) {
                    data.customer_service_id = content.customer_service_id;
                } else if (data.type == 1) {
                    data.url = content.college_url;
                } else if (data.type == 0) {
                    data.url = content.my_poster_url;
                } else if (data.type == 4) {
                    data.url = content.tutor_url;
                }
                activity.functions.add(data);
            }
        }
    }

    /**
     * Builds the function entries from the response. Without content the entries still show, with
     * no urls or service id.
     */
    final void bindSummary(PlusManagerDTO.Content content) {
        // Content is an inner class, so an empty one has to be created through a new outer DTO
        // instance.
        buildFunctions(this, content != null ? content : new PlusManagerDTO().new Content());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Non-members finish at once, without setting a layout or loading data.
        if (!UserSessionApi.isPlusMember()) {
            finish();
        }else {
            // the tutor entry is the last one
            if(!UserSessionApi.shouldShowPlusTutor()){
                // Nulling the slot instead of removing it keeps the other rows in place;
                // buildFunctions skips null rows. The array belongs to this instance, so other
                // screens are not affected.
                functionItems[functionItems.length - 1] = null;
            }
            this.setContentView(R.layout.plus_manager_center_activity);
            this.initTitleBar();
            StatusBarUtil.addStatusBarPaddingView(this,mHeader,0xFF222222);
            this.mHeader.getTitleTextView().setText(R.string.plus_manager_title);
            this.mHeader.getTitleTextView().setTextColor(0xffffffff);
            this.mHeader.setBottomLineVisible(false);
            final int padding = DensityUtil.dpToPx(10.0F);
            this.mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
            this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);

            this.pageLoadingView = (PageLoadingView)this.findViewById(R.id.page_view);
            this.listView = (PullToRefreshListView) this.findViewById(R.id.list);
            this.pageLoadingView.setContentView(this.listView);
            this.pageLoadingView.subscribeRefreshEvent(this);
            this.pageLoadingView.showLoading();

            this.headerView = new PlusManagerHeaderView(this);
            this.headerView.bind();
            // Added as a non-selectable list header, so it scrolls with the list and its top gives
            // updateTitleAlpha the scroll offset.
            this.listView.getRefreshableView().addHeaderView(this.headerView, null, false);
            this.adapter = new PlusManagerAdapter(this);

            this.listView.setAdapter(this.adapter);
            this.listView.setOnScrollListener(new PlusManagerScrollListener(this));

            this.loadData();
        }
    }

    @Override
    public boolean translucentStatusBar() {
        // Returning true here, and onCreate adds a status bar padding view above mHeader in the
        // same dark colour as the title.
        return true;
    }

    /**
     * Retrying repeats the data request, unless the loading flag is still set.
     */
    public void onEventErrorRefresh() {
        loadData();
    }
}
