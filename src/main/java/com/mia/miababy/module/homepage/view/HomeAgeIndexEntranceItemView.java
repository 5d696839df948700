/*
 * ViewSwitcher that rotates a list of text banners. setBanners replaces the list, resets the
 * counter and calls startRotation, which queues an immediate message to BannerRotateHandler. The
 * handler binds the next banner into the hidden child and requeues itself every 4 seconds.
 * makeView supplies the children as BannerTextView instances, and stopRotation drops any pending
 * message.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.TextBannerInfo;

import java.util.ArrayList;

public class HomeAgeIndexEntranceItemView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Receives banner taps; it is set together with the list in setBanners.
     */
    BannerClickListener bannerListener;
    ArrayList<TextBannerInfo> banners = new ArrayList();
    /**
     * Number of switches made so far; the handler reads it modulo the list size, and a value of 0
     * makes the next switch unanimated.
     */
    int currentIndex = 0;
    Handler rotateHandler = new BannerRotateHandler(this);

    private Animation inAnimation;
    private Animation outAnimation;

    public HomeAgeIndexEntranceItemView(Context context) {
        this(context, null);
    }

    public HomeAgeIndexEntranceItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setFactory(this);
        this.inAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.headline_switcher_in);
        this.outAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.headline_switcher_out);
    }

    public final void startRotation() {
        // Removing pending messages first stops two rotation loops from running at once.
        this.stopRotation();
        // An empty list never starts a loop, so the handler never takes a modulo by a size of
        // zero.
        if (!this.banners.isEmpty()) {
            this.rotateHandler.sendEmptyMessageDelayed(0, 0L);
        }
    }

    public final void setBanners(ArrayList<TextBannerInfo> arrayList, BannerClickListener bannerClickListener) {
        // A null list leaves the current banners, listener and rotation untouched.
        if (arrayList != null) {
            this.bannerListener = bannerClickListener;
            this.banners.clear();
            this.currentIndex = 0;
            this.banners.addAll(arrayList);
            this.startRotation();
        }
    }

    public final void stopRotation() {
        this.rotateHandler.removeMessages(0);
    }

    public final void applyAnimations() {
        // Animations are installed only on the first animated switch, so the initial switch does
        // not slide in.
        if (this.getInAnimation() != this.inAnimation) {
            this.setInAnimation(this.inAnimation);
        }
        if (this.getOutAnimation() != this.outAnimation) {
            this.setOutAnimation(this.outAnimation);
        }
    }

    @Override
    public View makeView() {
        return new BannerTextView(this, this.getContext());
    }
}
