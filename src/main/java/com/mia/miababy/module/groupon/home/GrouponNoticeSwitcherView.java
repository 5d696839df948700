/*
 * A two-child ViewSwitcher that cycles through a list of notices, with each child made as a
 * GrouponNoticeItemView. setNotices replaces the list and restarts cycling. The actual switching
 * is driven by message 0 sent to a NoticeSwitchHandler, which holds this view and reads the shared
 * notices, currentIndex and intervalMillis fields.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponNoticeInfo;

import java.util.ArrayList;

public class GrouponNoticeSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Position in notices of the notice being shown; reset to 0 whenever the list is replaced.
     */
    int currentIndex = 0;
    ArrayList<GrouponNoticeInfo> notices = new ArrayList<GrouponNoticeInfo>();
    private Animation inAnimation;
    private Animation outAnimation;
    Handler handler;
    /**
     * Delay between switches in ms, defaulting to 4000.
     */
    int intervalMillis = 4000;

    public GrouponNoticeSwitcherView(Context context) {
        this(context, null);
    }

    public GrouponNoticeSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new NoticeSwitchHandler(this);
        // The factory must be set before the switcher needs its children, so it is done in the
        // constructor.
        this.setFactory(this);

        this.inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_in);
        this.outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_out);
    }

    /**
     * Removes any queued message first, so repeated calls never leave two switch loops running.
     * With an empty list, nothing is queued.
     */
    public final void startSwitching() {
        this.stopSwitching();
        if(!this.notices.isEmpty()) {
            this.handler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * 开始进行切换
     * @param notices
     * @param interval 切换间隔
     */
    public final void setNotices(ArrayList<GrouponNoticeInfo> notices, int interval) {
        if(notices != null) {
            // An interval of zero or less falls back to 4000 ms.
            this.intervalMillis = interval <= 0? 4000 : interval;
            this.notices.clear();
            this.currentIndex = 0;
            this.notices.addAll(notices);
            this.startSwitching();
        }
    }

    public final void stopSwitching() {
        this.handler.removeMessages(0);
    }

    /**
     * The animations are only attached when this is called and not in the constructor; each one is
     * reassigned only if a different animation is currently set.
     */
    public final void applyAnimations() {
        if(this.getInAnimation() != this.inAnimation) {
            this.setInAnimation(this.inAnimation);
        }

        if(this.getOutAnimation() != this.outAnimation) {
            this.setOutAnimation(this.outAnimation);
        }
    }

    /**
     * This method will be invoked every time a new view is needed by the
     * ViewSwitcher.
     *
     * @return A view that shows a notice
     */
    @Override
    public View makeView() {
        return new GrouponNoticeItemView(this.getContext());
    }

}
