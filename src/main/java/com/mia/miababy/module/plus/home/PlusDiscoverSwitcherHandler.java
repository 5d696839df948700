/*
 * Rotates the discover switcher. Each message binds the next discoverList entry into the
 * switcher's next view and flips to it, and with two or more entries it reschedules itself every
 * 4000 ms.
 */
package com.mia.miababy.module.plus.home;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.model.PlusRankList;

final class PlusDiscoverSwitcherHandler extends Handler {
	final PlusDiscoverSwitcherView switcher;

	PlusDiscoverSwitcherHandler(PlusDiscoverSwitcherView view) {
		switcher = view;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// The modulo wraps the ever-growing listIndex, so index 5 over 3 entries shows entry 2;
		// discoverList must be non-empty.
		int i = switcher.listIndex % switcher.discoverList.size();
		PlusRankList.PlusDiscoverInfo discoverInfo = switcher.discoverList
				.get(i);
		PlusDiscoverSwitcherItemView itemView = (PlusDiscoverSwitcherItemView) switcher
				.getNextView();
		itemView.setData(discoverInfo);
		// On the first pass, when listIndex is 0, the child is set directly without the animated
		// transition.
		if (switcher.listIndex != 0) {
			switcher.resetAnimations();
			switcher.showNext();
		} else {
			switcher.setDisplayedChild(1);
		}
		// A single entry is shown once and never rescheduled.
		if (switcher.discoverList.size() > 1) {
			switcher.listIndex++;
			switcher.switchHandler.sendEmptyMessageDelayed(0, 4000L);
		}
	}
}
