/*
 * Supplies the two chat-send pages: position 0 is the order list and any other position is the
 * browse history, each titled from a string array by position.
 */
package com.mia.miababy.module.customerservice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;

final class ChatSendPagerAdapter extends FragmentPagerAdapter {

	private String[] titles;

	public ChatSendPagerAdapter(FragmentManager fm) {
		super(fm);
		// Titles are read once from the application resources; the array needs at least two
		// entries because positions 0 and 1 index into it.
		this.titles = AppInitializer.getApplication().getResources().getStringArray(R.array.customerservice_chat_send_tab_texts);
	}

	@Override
	public final int getCount() {
		return 2;
	}

	@Override
	public final Fragment getItem(int position) {
		// A new fragment is created on each call; FragmentPagerAdapter calls this only when no
		// fragment exists yet for the position.
		return position == 0 ? new OrderListFragment() : new BrowseHistoryFragment();
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return this.titles[position];
	}
}
