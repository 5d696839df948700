/*
 * Runnable posted for a GrouponNoticeView that either hides the current notice or shows the next
 * one, chosen by a flag set before posting.
 */
package com.mia.miababy.module.groupon.home;

final class NoticeHideRunnable implements Runnable {

    private boolean hideFlag;
    final GrouponNoticeView noticeView;

    NoticeHideRunnable(GrouponNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    public void setHideFlag(boolean flag) {
        this.hideFlag = flag;
    }

    @Override
    public void run() {
        if(this.hideFlag) {
            GrouponNoticeView.hideCurrentNotice(this.noticeView);
        }else {
            // With the flag clear, it tells showNext whether any notices remain.
            this.noticeView.showNext(!this.noticeView.notices.isEmpty());
        }
    }
}
