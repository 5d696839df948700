package com.mia.miababy.module.groupon.home;

final class NoticeRunnable implements Runnable {
	final SupportNoticeView noticeView;

	NoticeRunnable(SupportNoticeView noticeView) {
		this.noticeView = noticeView;
	}

	/**
	 * Posted to make the notice view refresh its notice.
	 */
	public final void run() {
		this.noticeView.refreshNotice();
	}
}
