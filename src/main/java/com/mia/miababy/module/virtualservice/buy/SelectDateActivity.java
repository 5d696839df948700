/*
 * Date-picking screen for a service product. It reads a MYServiceProductInfo from the
 * "serviceProductInfo" intent extra and passes it to the sticky-header calendar list. The list
 * calls back onDateSelected, which puts the day, month and year into a result intent and finishes
 * through ActivityNavigator.finishWithResult. The back button calls finish without setting a
 * result here.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import calendar.view.DateSelectListener;
import calendar.view.ListHeaderListener;
import calendar.view.StickyHeaderChangedListener;
import calendar.view.StickyHeaderOffsetListener;
import calendar.view.StickyListHeadersListView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.virtualservice.detail.ServiceProductInfoActivity;
import com.mia.miababy.utils.ActivityNavigator;

public class SelectDateActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,
ListHeaderListener, DateSelectListener, StickyHeaderChangedListener, StickyHeaderOffsetListener{
	private StickyListHeadersListView listView;
	private TextView backButton;
	
	@Override
	public void onClick(View v) {
		// The back button is the only view registered with this listener.
		switch(v.getId()){
		case R.id.tv_back:
			finish();
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_date_activity);
		listView  = (StickyListHeadersListView)findViewById(R.id.list);
		backButton = (TextView)findViewById(R.id.tv_back);
		
		listView.setOnItemClickListener(this);
        listView.setOnStickyHeaderChangedListener(this);
        listView.setOnStickyHeaderOffsetChangedListener(this);
        // Rows are drawn under the sticky header, so the header overlays the list instead of
        // pushing it down.
        listView.setDrawingListUnderStickyHeader(true);
        listView.setAreHeadersSticky(true);
        
        backButton.setOnClickListener(this);
        
        Intent intent = getIntent();
        MYServiceProductInfo serviceProductInfo = (MYServiceProductInfo) intent.getSerializableExtra("serviceProductInfo");
        
        if(serviceProductInfo!=null)
        	listView.showDates(this, serviceProductInfo);
	}
	/**
	 * Item clicks are registered but ignored; the picked date arrives through onDateSelected.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		
	}
	@Override
	public void onDateSelected(int year, int month, int day) {
		// The extras day, month and year carry the picked date, each passed on exactly as the
		// listener gave it.
		Intent intent = new Intent(this, ServiceProductInfoActivity.class);
		intent.putExtra("day",day);
		intent.putExtra("month", month );
		intent.putExtra("year", year);
        ActivityNavigator.finishWithResult(this, intent);
	}


}
