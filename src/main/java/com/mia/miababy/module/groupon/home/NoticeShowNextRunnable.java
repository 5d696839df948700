/*
 * Runnable that tells a GrouponNoticeView to show its next notice, passing whether its notices
 * list still holds entries.
 */
package com.mia.miababy.module.groupon.home;

final class NoticeShowNextRunnable implements Runnable {

    final GrouponNoticeView noticeView;

    NoticeShowNextRunnable(GrouponNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public final void run() {
        noticeView.showNext(!noticeView.notices.isEmpty());
    }
}
