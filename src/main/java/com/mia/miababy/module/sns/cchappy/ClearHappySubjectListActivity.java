/*
 * Lists the posts for one issue date given in the "issue_date" extra, under a title built from
 * that date and over a background color from the "background" extra. onCreate builds the header,
 * list and listeners and then starts the first load. Every load, whether first, retried, refreshed
 * or continued, goes through loadSubjects, whose loading flag stops overlapping requests. The
 * refresh, load-more and response callback classes are each given this activity.
 */
package com.mia.miababy.module.sns.cchappy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ClearHappyReminderApi;
import com.mia.miababy.dto.ClearHappySubjectListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ClearHappySubjectListActivity extends BaseActivity {
    private CommonHeader header;
    PageLoadingView pageLoadingView;
    private PullToRefreshRecyclerView refreshList;
    private String issueDate;
    /**
     * Starts at 1 and is sent as the page parameter on each request.
     */
    int page = 1;
    ArrayList<MYSubject> subjectList = new ArrayList<>();
    SubjectAdapter adapter;
    boolean loading;
    boolean noMore;
    private String formattedDate;
    private String background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sns_clear_happy_subject_list);
        this.issueDate = this.getIntent().getStringExtra("issue_date");
        this.background = this.getIntent().getStringExtra("background");

        // A value in year-month-day form is reformatted as month.day. If parsing fails, the trace
        // is printed, formattedDate stays null and the title simply has no date part.
        if(TextUtils.isEmpty(this.issueDate) == false) {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format2 = new SimpleDateFormat("MM.dd");
            try {
                Date data = format1.parse(this.issueDate);
                this.formattedDate = format2.format(data);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        // A date gives the date, then "日", then "发帖明细"; without a date the title is only "发帖明细".
        StringBuffer title = new StringBuffer(TextUtils.isEmpty(this.formattedDate) ? "" : this.formattedDate);
        if(title.length() > 0) title.append("日");
        title.append("发帖明细");
        header.getTitleTextView().setText(title.toString());

        this.pageLoadingView = (PageLoadingView) findViewById(R.id.pageLoading);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.refreshList = (PullToRefreshRecyclerView) findViewById(R.id.recyclerView);
        // An empty or unparsable background falls back to the yellow given here.
        this.refreshList.getRefreshableView().setBackgroundColor(AppUtils.parseColor(this.background, 0xFFFEE450));
        this.refreshList.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        // A 10dp top gap, with clipping off so rows still draw inside the gap while scrolling.
        this.refreshList.getRefreshableView().setPadding(0, DensityUtil.dpToPx(10.0F), 0, 0);
        this.refreshList.getRefreshableView().setClipToPadding(false);

        this.adapter = new SubjectAdapter(this);
        this.refreshList.setAdapter(this.adapter);
        this.pageLoadingView.setContentView(this.refreshList);

        this.pageLoadingView.showLoading();
        this.refreshList.setOnRefreshListener(new SubjectRefreshListener(this));
        this.refreshList.setOnLoadMoreListener(new SubjectLoadMoreListener(this));
        // The first page request happens in onCreate, after the loading view and listeners are in
        // place.
        this.loadSubjects();
    }

    public void onEventErrorRefresh() {
        this.loadSubjects();
    }

    /**
     * Sends the current issueDate and page. A null issueDate is still put into the parameters.
     */
    final void loadSubjects() {
        if(!this.loading) {
            this.loading = true;

            SubjectListCallback callback = new SubjectListCallback(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("issue_date", issueDate);
            params.put("page", page);
            ClearHappyReminderApi.requestWithParams("/active/relaxactive_user_subjects", ClearHappySubjectListDto.class, callback, params);
        }
    }
}
