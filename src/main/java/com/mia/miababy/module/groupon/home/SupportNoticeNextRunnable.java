/*
 * Runnable posted for the notice view to call showNextNotice, advancing to the next notice.
 */
package com.mia.miababy.module.groupon.home;

final class SupportNoticeNextRunnable implements Runnable {
	final SupportNoticeView noticeView;

	SupportNoticeNextRunnable(SupportNoticeView noticeView) {
		this.noticeView = noticeView;
	}

	public final void run() {
		this.noticeView.showNextNotice();
	}
}
