package com.mia.miababy.module.groupon.home;

final class SupportNoticeFadeOutRunnable implements Runnable {
	final SupportNoticeView noticeView;

	SupportNoticeFadeOutRunnable(SupportNoticeView noticeView) {
		this.noticeView = noticeView;
	}

	/**
	 * Posted after each notice's interval to fade it out; the next one follows.
	 */
	public final void run() {
		this.noticeView.fadeOutNotice();
	}
}
