/*
 * Receives the notice list for a GrouponNoticeView and keeps the view's polling loop going.
 * Success, error and alert each end by posting the view's cycleRunnable on its handler, so another
 * cycle follows after a delay. A non-empty result is appended to the view's notices, sets the
 * per-notice interval and stores the first notice's id as lastJoinId. onComplete clears the view's
 * requesting flag.
 */
package com.mia.miababy.module.groupon.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponHomeNoticeDTO;

final class GrouponNoticeRequestCallback extends ApiCallback {

    final GrouponNoticeView noticeView;

    GrouponNoticeRequestCallback(GrouponNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // The delay is the interval times the number of queued notices, but never less than 20
        // seconds. For example, 5 notices at 6000 ms give 30000 ms, while 2 give 12000 ms and are
        // raised to 20000.
        this.noticeView.handler.postDelayed(this.noticeView.cycleRunnable, Math.max(20000,noticeView.intervalMillis * this.noticeView.notices.size()));
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // An alert goes through the error path so the next cycle is still scheduled.
        this.onError(null);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        GrouponHomeNoticeDTO dto = (GrouponHomeNoticeDTO)baseDTO;
        super.onSuccess(dto);
        if (dto != null && dto.content != null && dto.content.groupon_buy_notice_list != null && !dto.content.groupon_buy_notice_list.isEmpty()) {
            this.noticeView.notices.addAll(dto.content.groupon_buy_notice_list);
            // The server interval is treated as seconds and padded by 4. For example, interval 2
            // gives (4 + 2) * 1000 = 6000 ms per notice.
            this.noticeView.intervalMillis = (4 + dto.content.interval) * 1000;
            this.noticeView.lastJoinId = dto.content.groupon_buy_notice_list.get(0).id;
        }
        // This is posted even when nothing new arrived, so an empty response still leads to
        // another cycle.
        this.noticeView.handler.postDelayed(this.noticeView.cycleRunnable, Math.max(20000, noticeView.intervalMillis * this.noticeView.notices.size()));
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        this.noticeView.requesting = false;
    }
}
