/*
 * Lists the news categories on the message entry screen and links to the notification settings.
 * onCreate sets up the header button, the loading view and the list, while onResume sends the
 * index request. As a result the list is fetched when the screen first appears and again each time
 * it returns to the foreground, and a refresh from the loading view sends the same request.
 */
package com.mia.miababy.module.personal.message;

import android.os.Bundle;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.dto.NewsIndexListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYNewsInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

/*资讯箱首页东西*/
public class NewsEnterActivity extends BaseActivity implements View.OnClickListener {

    private CommonHeader header;
    PageLoadingView pageLoading;
    private PullToRefreshListView listView;
    NewsEnterAdapter adapter;

    ArrayList<MYNewsInfo> newsList = new ArrayList<MYNewsInfo>();

    @Override
    public void onClick(View v) {
        // Only the id header_right_btn2 opens settings; clicks from any other view id are ignored.
        switch (v.getId()){
            case R.id.header_right_btn2:
                ActivityNavigator.openNewsSetting(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.news_enter);
        this.header = (CommonHeader) findViewById(R.id.commonHeader);
        this.header.getRightImageButton().setImageResource(R.drawable.setting_icon_black);
        this.header.getRightImageButton().setOnClickListener(this);
        this.pageLoading = (PageLoadingView) findViewById(R.id.pageLoading);
        this.pageLoading.subscribeRefreshEvent(this);
        this.listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Half-dp dividers, converted to pixels for the device density.
        this.listView.getRefreshableView().setDividerHeight(DensityUtil.dpToPx(0.5f));
        this.adapter = new NewsEnterAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.pageLoading.setContentView(this.listView);
        this.pageLoading.showLoading();

    }

    public void onEventErrorRefresh() {
        this.loadIndex();
    }

    private void loadIndex(){
        NewsApi.request("/news/indexlist/", NewsIndexListDto.class, new IndexListCallback(this));
    }

    /**
     * onResume always follows onCreate, so onCreate sends no request of its own and the first load
     * still happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.loadIndex();
    }
}
