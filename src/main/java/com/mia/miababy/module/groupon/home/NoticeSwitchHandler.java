/*
 * Drives the notice rotation of GrouponNoticeSwitcherView. Each message fills the switcher's next
 * view with a notice and either shows it directly or animates to it. It then posts the next
 * message after the switcher's interval.
 */
package com.mia.miababy.module.groupon.home;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.model.GrouponNoticeInfo;

final class NoticeSwitchHandler extends Handler {
    final GrouponNoticeSwitcherView switcher;

    NoticeSwitchHandler(GrouponNoticeSwitcherView switcher) {
        this.switcher = switcher;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Needs a non-empty notices list; the counter wraps, so currentIndex 5 with 3 notices
        // shows notice 2.
        int i = switcher.currentIndex % switcher.notices.size();
        GrouponNoticeInfo noticeInfo = switcher.notices.get(i);
        GrouponNoticeItemView itemView = (GrouponNoticeItemView) switcher.getNextView();
        itemView.setData(noticeInfo);

        if (switcher.currentIndex != 0) {
            // 第一次显示的时候没有动画，其余均有动画
            switcher.applyAnimations();
            switcher.showNext();
        } else {
            switcher.setDisplayedChild(1);
        }

        // A single notice is shown once, and no further message is posted.
        if (switcher.notices.size() > 1) {
            switcher.currentIndex++;
            switcher.handler.sendEmptyMessageDelayed(0, switcher.intervalMillis);
        }
    }
}
