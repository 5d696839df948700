package com.mia.miababy.module.groupon.home;

final class NoticeRunnable implements Runnable {
	final SupportNoticeView noticeView;

	NoticeRunnable(SupportNoticeView noticeView) {
		this.noticeView = noticeView;
	}

	/**
	 * Posted after each notice's interval to fade it out; the next one follows.
	 */
	public final void run() {
		this.noticeView.fadeOutNotice();
	}
}
