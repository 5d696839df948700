/*
 * Finishes an activity when its content is dragged fully to the right. After attachToActivity, the
 * inner SlidingPaneLayout holds a transparent placeholder as its fixed pane and the activity's
 * content root as the sliding pane. A full open finishes the activity with no transition.
 * onPanelSlide stores the slide progress, and drawChild uses it to paint a fading shadow along the
 * pane's left edge. Two private SlidingPaneLayout fields are changed by reflection, and failures
 * there are only printed.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v4.widget.SlidingPaneLayout.PanelSlideListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.miababy.exp.R;

import java.lang.reflect.Field;

public class SwipeBackLayout extends FrameLayout implements PanelSlideListener{

    private static final int FULL_ALPHA = 255;

    private Activity mActivity;
    private float mSlideOffset;
    private Rect mTmpRect;
    private boolean mIsSwipeEnable = true;
    private SlidingPaneLayout mSlidingPaneLayout;
    private Drawable mShadowLeft;

    public SwipeBackLayout(Context context) {
        super(context);

        mSlidingPaneLayout = new SlidingPaneLayout(context);
        mSlidingPaneLayout.setPanelSlideListener(this);
        mSlidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
        addView(mSlidingPaneLayout);

        try {
            // An overhang of 0 lets the sliding pane travel the full width, so it can open
            // completely and reach onPanelOpened.
            Field f_overHang = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            f_overHang.setAccessible(true);
            f_overHang.set(mSlidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mShadowLeft = this.getResources().getDrawable(
                R.drawable.swipe_back_shadow_left);
    }

    private void drawShadow(Canvas canvas) {
        if (mTmpRect == null) {
            mTmpRect = new Rect();
        }
        // Index 1 is the activity content moved in by attachToActivity. The shadow sits just left
        // of its hit rect and is as wide as the drawable.
        View view = mSlidingPaneLayout.getChildAt(1);
        view.getHitRect(mTmpRect);

        mShadowLeft.setBounds(mTmpRect.left - mShadowLeft.getIntrinsicWidth(),
                mTmpRect.top, mTmpRect.left, mTmpRect.bottom);
        // Alpha falls as the pane opens. For example, offset 0.4 gives (int)(255 * 0.6) = 153, and
        // offset 1 gives 0.
        mShadowLeft.setAlpha((int) (FULL_ALPHA * (1.0 - mSlideOffset)));
        mShadowLeft.draw(canvas);
    }

    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[] { android.R.attr.windowBackground });
        int background = a.getResourceId(0, 0);
        a.recycle();

        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The placeholder goes in at index 0 so SlidingPaneLayout treats it as the fixed pane and
        // the content added at index 1 as the sliding one.
        mSlidingPaneLayout.addView(view, 0);

        ViewGroup contentParent = (ViewGroup) activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        ViewGroup decorChild = (ViewGroup) contentParent.getChildAt(0);
        // If the moved content has no background, it gets the theme's window background so it
        // carries one while it slides.
        if (decorChild.getBackground() == null) {
            decorChild.setBackgroundResource(background);
        }

        // The content root is detached first because a view can have only one parent. This layout
        // then takes its place inside android.R.id.content.
        contentParent.removeView(decorChild);
        mSlidingPaneLayout.addView(decorChild, 1);
        contentParent.addView(this);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawChild = super.drawChild(canvas, child, drawingTime);
        boolean isDrawSlidingPane = child == mSlidingPaneLayout;
        if (isDrawSlidingPane && mSlideOffset > 0) {
            // 画出侧滑view的边阴影
            drawShadow(canvas);
        }
        return drawChild;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Re-applied after every measure pass so that the value last given to setSwipeEnable stays
        // in effect after the pane has measured itself.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setSwipeEnable(mIsSwipeEnable);
    }

    @Override
    public void onPanelClosed(View panel) {
    }
    
    @Override
    public void onPanelOpened(View panel) {
        // mActivity is null until attachToActivity runs, so an unattached layout ignores a full
        // open.
        if (mActivity != null) {
            mActivity.finish();
            mActivity.overridePendingTransition(0, 0);
        }
    }
    
    @Override
    public void onPanelSlide(View panel, float offset) {
        this.mSlideOffset = offset;
        invalidate();
    }
    
    public void setSwipeEnable(boolean isEnable) {
        try {
            mIsSwipeEnable = isEnable;
            Field field = mSlidingPaneLayout.getClass().getDeclaredField("mCanSlide");
            field.setAccessible(true);
            field.set(mSlidingPaneLayout, isEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
