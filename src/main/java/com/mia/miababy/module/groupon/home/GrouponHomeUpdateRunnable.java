package com.mia.miababy.module.groupon.home;

final class GrouponHomeUpdateRunnable implements Runnable {
	final GrouponHomeFragment fragment;

	GrouponHomeUpdateRunnable(GrouponHomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Posted to make the fragment refresh its list.
	 */
	public final void run() {
		this.fragment.refreshList();
	}
}
