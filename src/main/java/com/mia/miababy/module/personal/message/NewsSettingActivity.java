/*
 * Shows the push-notification settings list with a warning text above it. onCreate sets up the
 * list and its adapter inside a loading view, builds the styled warning and requests the settings.
 * A refresh from the loading view repeats that request.
 */
package com.mia.miababy.module.personal.message;

import android.os.Bundle;
import android.text.SpannableString;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.dto.NewsSettingDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.NewsSetting;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class NewsSettingActivity extends BaseActivity{

    PageLoadingView pageLoading;
    private ListView listView;
    NewsSettingAdapter adapter;
    private TextView settingWarning;

    ArrayList<NewsSetting> settings = new ArrayList<NewsSetting>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.news_setting);
        this.settingWarning = (TextView) findViewById(R.id.settingWarning);
        this.listView = (ListView) findViewById(R.id.listView);
        // A zero divider height removes the ListView's separators between setting rows.
        this.listView.setDividerHeight(0);
        this.adapter = new NewsSettingAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.pageLoading = (PageLoadingView) findViewById(R.id.pageView);
        this.pageLoading.setContentView(findViewById(R.id.content));
        this.pageLoading.subscribeRefreshEvent(this);
        this.pageLoading.showLoading();

        String warning = this.getString(R.string.news_setting_warning);
        // SpanBuilder receives the full warning string, the "23:00-8:00" text and an ARGB colour
        // int; the built SpannableString is what the warning view displays.
        SpannableString miaGroup = new SpanBuilder(warning, "23:00-8:00").setColor(0xfffa4b9b).build();
        this.settingWarning.setText(miaGroup);

        this.loadSettings();
    }

    public void onEventErrorRefresh() {
        this.loadSettings();
    }

    private void loadSettings(){
        NewsApi.request("/news/pushsetting/", NewsSettingDto.class, new SettingsCallback(this));
    }
}
