/*
 * Shows a rotating "recent purchase" strip, one notice at a time with fade-in and fade-out, that
 * opens the related group-buy detail when tapped. startRotation issues a guarded notice request,
 * sending lastJoinId, and shows the head of the notices list if one is queued. The three runnables
 * posted on the shared handler then drive the later steps. stopRotation cancels all three
 * runnables, and must be called to stop the cycle.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.dto.GrouponHomeNoticeDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponNoticeInfo;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public class GrouponNoticeView extends LinearLayout implements View.OnClickListener{

    Handler handler;
    /**
     * How long a notice stays before the next hide/show step, in ms.
     */
    int intervalMillis = 6000;

    private SimpleDraweeView headerImage;
    private TextView noticeText;
    private AlphaAnimation showAnimation;
    AlphaAnimation hideAnimation;
    /**
     * In-flight guard for the notice request; expected to be cleared by the request callback.
     */
    boolean requesting;

    /**
     * Queue of notices; showNext always displays the element at index 0.
     */
    ArrayList<GrouponNoticeInfo> notices = new ArrayList<GrouponNoticeInfo>();
    Runnable cycleRunnable;
    Runnable nextRunnable;
    private NoticeHideRunnable rotateTask;

    /**
     * Sent as the last_groupon_join_id request parameter; starts at "0" before any notice has been
     * received.
     */
    String lastJoinId = "0";

    private void initView() {
        this.handler = new Handler();
        this.cycleRunnable = new NoticeRequestRunnable(this);
        this.nextRunnable = new NoticeShowNextRunnable(this);
        this.rotateTask = new NoticeHideRunnable(this);

        this.setOrientation(HORIZONTAL);
        inflate(this.getContext(), R.layout.groupon_order_message, this);
        this.headerImage = (SimpleDraweeView)this.findViewById(R.id.user_header);
        this.noticeText = (TextView)this.findViewById(R.id.noticeText);
        // Starts hidden until showNext(true) has a notice to display.
        this.setVisibility(GONE);

        this.showAnimation = new AlphaAnimation(0f,1f);
        this.showAnimation.setDuration(300);
        this.hideAnimation = new AlphaAnimation(1f,0f);
        this.hideAnimation.setDuration(300);
        this.hideAnimation.setAnimationListener(new NoticeFadeListener(this));

        this.setOnClickListener(this);
    }

    public GrouponNoticeView(Context context) {
        super(context);
        this.initView();
    }

    public GrouponNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public GrouponNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    /**
     * A call while a request is pending is ignored.
     */
    final void requestNotices() {
        if(!this.requesting) {
            this.requesting = true;
            GrouponApi.requestWithHost("/groupon/buy_notice/", GrouponHomeNoticeDTO.class, new GrouponNoticeRequestCallback(this), new ApiParam("last_groupon_join_id",this.lastJoinId));
        }
    }


    /**
     * With showNow true, notices must be non-empty, because index 0 is read directly. In either
     * case, the rotate task is scheduled after intervalMillis with its flag recording whether a
     * notice is currently visible.
     */
    final void showNext(boolean showNow) {
        if(showNow) {
            this.clearAnimation();

            GrouponNoticeInfo noticeInfo = this.notices.get(0);
            ImageLoader.display(noticeInfo.icon, this.headerImage);
            this.noticeText.setText(noticeInfo.notice);
            // The son_id is stored as the view tag so onClick can read it without keeping a
            // separate field.
            this.setTag(noticeInfo.son_id);
            this.setVisibility(VISIBLE);
            this.startAnimation(this.showAnimation);
        }
        this.rotateTask.setHideFlag(showNow?true:false);
        this.handler.postDelayed(this.rotateTask,intervalMillis);
    }

    /**
     * The next-step runnable is posted 1000 ms after the 300 ms fade-out starts, so the view stays
     * hidden briefly before the next step.
     */
    static void hideCurrentNotice(GrouponNoticeView view) {
        view.clearAnimation();
        view.startAnimation(view.hideAnimation);
        view.handler.postDelayed(view.nextRunnable, 1000L);
    }

    /**
     * Removes the three runnables that drive rotation from the handler.
     */
    public final void stopRotation() {
        this.handler.removeCallbacks(this.cycleRunnable);
        this.handler.removeCallbacks(this.nextRunnable);
        this.handler.removeCallbacks(this.rotateTask);
    }

    public final void startRotation() {
        this.requestNotices();
        // Shows immediately only when notices are already queued; otherwise only the delayed
        // rotate step is scheduled.
        this.showNext(this.notices.isEmpty()? false:true);
    }

    @Override
    public void onClick(View v) {
        // The tag is set only by showNext, so before any notice has been shown it is null and the
        // tap is ignored.
        String sonId = (String)this.getTag();
        if(!TextUtils.isEmpty(sonId)) {
            ActivityNavigator.openGrouponDetail(this.getContext(), sonId, false);
        }
    }
}
