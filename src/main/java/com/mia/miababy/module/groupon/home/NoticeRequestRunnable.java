/*
 * Runnable that asks a GrouponNoticeView to fetch its notices, so the request can be posted on a
 * handler with a delay.
 */
package com.mia.miababy.module.groupon.home;

final class NoticeRequestRunnable implements Runnable {

    final GrouponNoticeView noticeView;

    NoticeRequestRunnable(GrouponNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public final void run() {
        noticeView.requestNotices();
    }
}
