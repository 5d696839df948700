/*
 * Cycles through a list of discovery entries in a ViewSwitcher. It uses item views from its own
 * factory and the headline in and out animations. setData replaces the list, resets the index and
 * posts message 0 to a PlusDiscoverSwitcherHandler that holds this view. The package-visible list,
 * index and handler fields are shared with that handler, and message 0 is the only message this
 * class sends or removes.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusRankList;

import java.util.ArrayList;

public class PlusDiscoverSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    ArrayList<PlusRankList.PlusDiscoverInfo> discoverList = new ArrayList<PlusRankList.PlusDiscoverInfo>();
    int listIndex = 0;
    Handler switchHandler = new PlusDiscoverSwitcherHandler(this);

    private Animation inAnimation;
    private Animation outAnimation;

    public PlusDiscoverSwitcherView(Context context) {
        this(context, null);
    }

    public PlusDiscoverSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // setFactory makes the ViewSwitcher build its two child views at once through makeView.
        this.setFactory(this);

        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_in);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_out);
    }

    /**
     * Puts the loaded animations back only when another animation has replaced them, so calling it
     * repeatedly costs nothing.
     */
    public final void resetAnimations() {
        if(this.getInAnimation() != inAnimation) {
            this.setInAnimation(inAnimation);
        }
        if(this.getOutAnimation() != outAnimation) {
            this.setOutAnimation(outAnimation);
        }
    }

    @Override
    public View makeView() {
        return new PlusDiscoverSwitcherItemView(getContext());
    }

    /**
     * A null list is ignored and keeps the current cycle. Any other list replaces the entries,
     * starts again at index 0, cancels any pending message 0 and, if entries exist, posts one with
     * no delay. An empty list leaves nothing scheduled.
     */
    public void setData(ArrayList<PlusRankList.PlusDiscoverInfo> list){
        if (list != null) {
            discoverList.clear();
            listIndex = 0;

            discoverList.addAll(list);
            switchHandler.removeMessages(0);

            if (!discoverList.isEmpty()) {
                switchHandler.sendEmptyMessageDelayed(0, 0);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cycling stopped at detach starts again from the current entry.
        if (!discoverList.isEmpty() && !switchHandler.hasMessages(0)) {
            // Unlike setData, this waits 4000 ms before the next message.
            switchHandler.sendEmptyMessageDelayed(0, 4000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Off the screen, as when its screen closes, no pending message keeps it cycling and alive.
        switchHandler.removeMessages(0);
    }
}
