/*
 * Screen showing a server-fetched list of subjects with a follow-all button. onCreate wires the
 * loading view, the list, the title and the button, then requests the list. SubjectListCallback
 * stores the response in subjects and refreshes adapter, which reads that same field on every
 * count and bind. The package's callbacks and views reach back into these package-private fields,
 * so changing their visibility or type affects those classes.
 */
package com.mia.miababy.module.sns.accounts;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.GroupOfficialAccountListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class OfficialAccountActivity extends BaseActivity {
    PageLoadingView pageLoadingView;
    private RecyclerView recyclerView;
    TextView followButton;
    SubjectAdapter adapter;
    /**
     * Null until the first successful load; each load replaces it as a whole, and the adapter
     * counts null as zero rows.
     */
    ArrayList<MYSubject> subjects;

    private void loadData() {
        GroupApi.requestWithHost("/group/daren_subject_list/", GroupOfficialAccountListDTO.class, new SubjectListCallback(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText("官方账号");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_group_official_account);
        this.pageLoadingView = (PageLoadingView)this.findViewById(R.id.pageView);
        View contentView =  this.findViewById(R.id.content_view);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler_view);
        this.followButton = (TextView)this.findViewById(R.id.follow_button);
        this.pageLoadingView.setContentView(contentView);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.showLoading();
        this.pageLoadingView.setEmptyText(R.string.mia_commons_page_view_empty);
        LinearLayoutManager manager = new AccountLayoutManager(this, this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(manager);
        // The adapter exists before loadData runs, so the list callback always has an adapter to
        // notify.
        this.adapter = new SubjectAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.initTitleBar();
        this.followButton.setOnClickListener(new FollowAllClickListener(this));
        this.loadData();
    }

    /**
     * Requests the list again with a fresh callback; when it arrives, the new response replaces
     * the current subjects.
     */
    public void onEventErrorRefresh() {
        loadData();
    }
}
