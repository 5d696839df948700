/*
 * Shows one headline topic: a header with the topic's title, cover and text, above a
 * pull-to-refresh list of its headlines. onCreate builds the views, shows the loading page, then
 * requests /headline/topic/ with the topic_id taken from the intent extra.
 * HeadlineSpecialSubjectListener fills the header and adapter and chooses the content, empty or
 * error page. The requesting flag is shared with that listener, which clears it in onStart.
 */
package com.mia.miababy.module.headline;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.HeadlineApi;
import com.mia.miababy.dto.SpecialSubjectListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;

/**
* <p>描述：头条专题列表Activity</br>
*/
public class HeadlineSpecialSubjectListActivity extends BaseActivity {

    private String specialSubjectId;
	/**
	 * These fields are package-private so that HeadlineSpecialSubjectListener can reach them.
	 */
	PageLoadingView pageLoadingView;
	PullToRefreshListView listView;
	HeadlineAdapter adapter;
	HeadlineSpecialSubjectHeader header;
	boolean requesting;
	private String channelId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_headline_special_subject_list);
		
        Intent intent = getIntent();
        specialSubjectId = intent.getStringExtra("special_subject_id");
        channelId = intent.getStringExtra("channelId"); 
		
		this.initTitleBar();
		this.mHeader.getTitleTextView().setText(R.string.headline_special_subject_title);
		
		pageLoadingView = (PageLoadingView)findViewById(R.id.page_view);
		listView = (PullToRefreshListView)findViewById(R.id.list);
		listView.getRefreshableView().setDivider(new ColorDrawable(0xffd7d7d7));
		listView.getRefreshableView().setDividerHeight(DensityUtil.dpToPx(0.5f));
		
		pageLoadingView.setContentView(listView);
		pageLoadingView.subscribeRefreshEvent(this);
		
		pageLoadingView.showLoading();
		
		header = new HeadlineSpecialSubjectHeader(this);
		// Added as a non-selectable header view, so it is not part of the adapter and
		// adapter.isEmpty() does not count it; the listener checks header.isSet() separately.
		listView.getRefreshableView().addHeaderView(header, null, false);
		
		adapter = new HeadlineAdapter(this, channelId, null);
		listView.setAdapter(adapter);
		
		// requesting is false on a new activity, so one request is sent per onCreate, and the flag
		// blocks a second request until the listener clears it.
		if (!requesting) {
			requesting = true;
			String topicId = specialSubjectId;
			HeadlineSpecialSubjectListener listener = new HeadlineSpecialSubjectListener(this);
			HashMap<String, Object> params = new HashMap<>();
			params.put("topic_id", topicId);
	        HeadlineApi.request("/headline/topic/", SpecialSubjectListDto.class, listener, params);
	    }
	}

}
