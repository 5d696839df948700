/*
 * Hosts two tabs in a ViewPager linked to a TabLayout, and closes when the mask or close view is
 * tapped. The page to open first comes from the "tab.index" intent extra and defaults to 0.
 */
package com.mia.miababy.module.customerservice;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;

@SwipeBackDisabled
public class ChatSendActivity extends BaseActivity implements View.OnClickListener {

	private TabLayout tabLayout;
	private ViewPager viewPager;

	@Override
	public void onClick(View view) {
		// Tapping the mask and tapping the close view both just finish the activity.
		switch (view.getId()) {
			case R.id.customerservice_mask:
				this.finish();
				break;
			case R.id.customerservice_close:
				this.finish();
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customerservice_chat_send_main);

		this.tabLayout = (TabLayout) this.findViewById(R.id.customerservice_tabs);
		this.viewPager = (ViewPager) this.findViewById(R.id.customerservice_pager);

		this.findViewById(R.id.customerservice_mask).setOnClickListener(this);
		this.findViewById(R.id.customerservice_close).setOnClickListener(this);

		this.viewPager.setAdapter(new ChatSendPagerAdapter(this.getSupportFragmentManager()));
		// The adapter is set first so that setupWithViewPager can build the tabs from the
		// adapter's page titles.
		this.tabLayout.setupWithViewPager(this.viewPager);

		int tabIndex = this.getIntent().getIntExtra("tab.index", 0);
		// ViewPager clamps the index to the page range, so an extra of 5 with 2 pages opens page
		// 1.
		this.viewPager.setCurrentItem(tabIndex);
	}

	@Override
	public boolean translucentStatusBar() {
		return true;
	}
}
