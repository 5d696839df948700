/*
 * Floating-heart effect: each addHeart call adds an ImageView with a randomly picked drawable at
 * the bottom centre and fades and scales it in for 500 ms. It then moves the view for 3000 ms
 * along a cubic Bezier path toward a random point on the top edge while it fades out, and removes
 * it when the animation ends. setEffectDrawables must run first, since it supplies the drawables,
 * their size and the shared layout params. The size stored in onMeasure places the path's start
 * and control points. BezierPointEvaluator computes positions, ViewPositionListener applies each
 * frame and ViewRemoveListener removes the view.
 */
package com.mia.miababy.module.live.view.periscope;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {

    /**
     * Shared by every heart view: sized to the first effect drawable and anchored at bottom
     * centre; null until setEffectDrawables receives a non-empty array.
     */
    private LayoutParams effectLayoutParams;
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * addHeart picks one of these at random for each heart, so hearts differ in pacing.
     */
    private Interpolator[] interpolators;
    private Random random = new Random();
    private Drawable[] effectDrawables;
    /**
     * Cached in onMeasure; zero until the first measure pass.
     */
    private int measuredHeight;
    private int measuredWidth;
    /**
     * Intrinsic size of the first effect drawable, used to place the path's start point.
     */
    private int drawableHeight;
    private int drawableWidth;

    public PeriscopeLayout(Context context) {
        super(context);
        initInterpolators();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInterpolators();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInterpolators();
    }

    @TargetApi(21)
    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initInterpolators();
    }

    /**
     * 随机产生一个点的坐标
     */
    private PointF randomPoint(int rate) {
        PointF pointF = new PointF();
        // x falls in [0, |width-100|) and y in [0, |height-100|) integer-divided by rate; for
        // height 900 and rate 2, y is 0..399, so rate 2 keeps the point in the upper half.
        pointF.x = random.nextInt(Math.abs(measuredWidth - 100));
        pointF.y = random.nextInt(Math.abs((measuredHeight) - 100)) / rate;
        return pointF;
    }

    /**
     * 初始化几个插值器
     */
    private void initInterpolators() {
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }

    /**
     * 点亮一个爱心
     */
    public final void addHeart() {
        if (effectDrawables == null || effectDrawables.length == 0) {
            return;
        }
        ImageView imageView = new ImageView(getContext());
        // Picked uniformly, but every view still gets the first drawable's size from
        // effectLayoutParams.
        Drawable drawable = effectDrawables[random.nextInt(effectDrawables.length)];
        imageView.setImageDrawable(drawable);
        imageView.setLayoutParams(effectLayoutParams);

        addView(imageView);
        // 组合动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 1f);
        // Fades and scales the heart in from 20% to full over 500 ms before it starts moving.
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.playTogether(alpha, scaleX, scaleY);
        animSet.setTarget(imageView);

        // 贝塞尔动画
        ValueAnimator bezierAnimator = ValueAnimator.ofObject(new BezierPointEvaluator(randomPoint(2), randomPoint(1)),
                new PointF((measuredWidth - drawableWidth)/2, measuredHeight - drawableHeight), new PointF
                        ((float) random.nextInt(this.getWidth()), 0f));
        // The path above starts at ((w - dw)/2, h - dh), the drawable's bottom-centre slot; for
        // w=300, dw=60, h=800 and dh=60 that is (120, 740). It ends at a random x with y=0. The
        // first control point comes from the upper half, the second from the full height.
        bezierAnimator.addUpdateListener(new ViewPositionListener(this, imageView));
        bezierAnimator.setTarget(imageView);
        bezierAnimator.setDuration(3000);

        // 组合动画与贝塞尔动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animSet);
        // The fade/scale set runs first and the 3000 ms path after it, so the heart moves only
        // once it is fully shown.
        animatorSet.playSequentially(animSet, bezierAnimator);

        // Applies one of the four pooled interpolators, chosen at random, to the set's child
        // animations.
        animatorSet.setInterpolator(interpolators[random.nextInt(4)]);
        animatorSet.setTarget(imageView);
        // Removes the view from this layout when the set ends, so finished hearts do not pile up.
        animatorSet.addListener(new ViewRemoveListener(this, imageView));
        animatorSet.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Kept for randomPoint and addHeart, which read these fields rather than querying the
        // view.
        measuredWidth = this.getMeasuredWidth();
        measuredHeight = this.getMeasuredHeight();
    }

    /**
     * 传入效果drawable
     */
    public void setEffectDrawables(int[] drawables) {
        // Null or empty input is ignored, and any earlier drawables stay in use.
        if (drawables == null || drawables.length == 0) {
            return;
        }
        effectDrawables = new Drawable[drawables.length];
        for (int i = 0; i < effectDrawables.length; i++) {
            effectDrawables[i] = getResources().getDrawable(drawables[i]);
        }
        // Only the first drawable's intrinsic size is read, and every heart view is given that
        // size.
        drawableHeight = effectDrawables[0].getIntrinsicHeight();
        drawableWidth = effectDrawables[0].getIntrinsicWidth();
        effectLayoutParams = new RelativeLayout.LayoutParams(drawableWidth, drawableHeight);
        effectLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        effectLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

    }
}
