package com.mia.miababy.module.groupon.home;

final class GrouponHomeNoticeHideRunnable implements Runnable {
	final GrouponHomeFragment fragment;

	GrouponHomeNoticeHideRunnable(GrouponHomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Posted to hide the fragment's new-items notice.
	 */
	public final void run() {
		GrouponHomeFragment.hideNotice(this.fragment);
	}
}
