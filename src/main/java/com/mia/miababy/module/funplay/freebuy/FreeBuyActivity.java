/*
 * Hosts the free-buy pages in a ViewPager under a two-tab FloatTabView labelled current and
 * history, with a header title. Tab clicks come back to onClick, which moves the tab highlight and
 * the pager page together.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.uiwidget.FloatTabView;

@PageTrack
@SwipeBackDisabled
public class FreeBuyActivity extends BaseActivity implements View.OnClickListener {

	private CommonHeader header;
	private ViewPager viewPager;
	private FloatTabView tabView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.free_buy);
		
		header = (CommonHeader) findViewById(R.id.commonHeader);
		viewPager = (ViewPager) findViewById(R.id.pager);
		tabView = (FloatTabView) findViewById(R.id.tab);
		
		viewPager.setAdapter(new FreeBuyPagerAdapter(getSupportFragmentManager()));
		tabView.setLeftAction(R.string.free_buy_current, this);
		tabView.setRightAction(R.string.free_buy_history, this);
		
		header.getTitleTextView().setText(R.string.free_buy_title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.float_tab_left:
				this.tabView.switchToLeft();
				// Passing false jumps to the page with no smooth scroll; the left tab maps to page
				// 0 and the right to page 1.
				this.viewPager.setCurrentItem(0, false);
				break;
				
			case R.id.float_tab_right:
				this.tabView.switchToRight();
				this.viewPager.setCurrentItem(1, false);
				break;

			default:
				break;
		}
	}
}
