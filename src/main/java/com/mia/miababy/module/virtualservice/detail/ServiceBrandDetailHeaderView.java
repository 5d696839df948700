/*
 * A banner header: a ViewPager of images with a bottom overlay that holds the brand title and an
 * "n/total" page indicator. Auto play is a Handler loop: startAutoPlay schedules message 0, and
 * handleMessage advances one page and schedules the next tick every playInterval ms, while any
 * touch pauses and resumes it. setAutoPlay and setLoopSlide need to be called before setData,
 * because setData uses them to choose the starting page and to decide whether to start playing.
 * Real page numbers come from the pager adapter's toRealPosition and getPageCount, while getCount
 * is the pager's own item count.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

import java.util.List;
import java.util.Locale;

public class ServiceBrandDetailHeaderView extends FrameLayout implements Handler.Callback {
    private ViewPager viewPager;
    private TextView brandTitleView;
    private TextView indicatorView;
    HeaderImagePagerAdapter pagerAdapter;
    private Handler handler;

    boolean autoPlay;
    /**
     * Delay between automatic page turns in milliseconds; 5000 unless setPlayInterval changes it.
     */
    private long playInterval = 5000;
    boolean loopSlide;
    BannerViewFactory strategy;
    List<? extends Object> data;

    public ServiceBrandDetailHeaderView(Context context) {
        this(context, null);
    }

    public ServiceBrandDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceBrandDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


        LayoutParams textViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textViewParams.gravity = Gravity.BOTTOM;
        View view = View.inflate(context, R.layout.activity_service_brand_header, null);
        addView(view, textViewParams);
        this.brandTitleView = (TextView) view.findViewById(R.id.brandTitle);
        this.indicatorView = (TextView) view.findViewById(R.id.indicator);

        pagerAdapter = new HeaderImagePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Messages go to handleMessage; the only message used is what = 0, which is one auto-play
        // tick.
        handler = new Handler(this);
        viewPager.addOnPageChangeListener(new HeaderPageChangeListener(this));
    }

    final void updateIndicator(int position) {
        int selectPosition = this.pagerAdapter.toRealPosition(position);
        // Converts to a one-based label; for example, real position 2 of 5 pages shows "3/5".
        String text = String.format(Locale.CHINA, "%d/%d", selectPosition + 1, this.pagerAdapter.getPageCount());
        this.indicatorView.setText(text);
    }

    private void setCurrentItem(int position) {
        this.updateIndicator(position);
        viewPager.setCurrentItem(position, true);
    }

    public final void startAutoPlay() {
        // Clearing pending ticks first keeps repeated calls from queuing two loops; nothing is
        // scheduled when there is at most one item or auto play is off.
        stopAutoPlay();
        if (autoPlay && pagerAdapter.getCount() > 1) {
            handler.sendEmptyMessageDelayed(0, playInterval);
        }
    }

    public final void stopAutoPlay() {
        handler.removeMessages(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pressing or dragging pauses auto play and lifting or cancelling resumes it; the event
        // still goes on to the children.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean handleMessage(Message test) {
        int currentPosition = viewPager.getCurrentItem();
        // Wraps at the adapter's item count; for example, with 10 items, position 9 moves to 0.
        setCurrentItem((currentPosition + 1) % pagerAdapter.getCount());
        // Each tick schedules the next, so the loop runs until stopAutoPlay removes the pending
        // message.
        handler.sendEmptyMessageDelayed(0, playInterval);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified height of 0 falls back to the width, which makes the cap on child height
        // square.
        if (h <= 0) {
            h = w;
        }

        int maxChildHeight = 0;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            int cWidthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            int cHeightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST);
            childView.measure(cWidthSpec, cHeightSpec);
            int childHeight = childView.getMeasuredHeight();
            maxChildHeight = Math.max(maxChildHeight, childHeight);
        }

        // An exact height spec is kept as given; otherwise the view is as tall as its tallest
        // child, measured at full width and at most h.
        int height = hSpecMode == MeasureSpec.EXACTLY ? h : maxChildHeight;

        setMeasuredDimension(w, height);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setBrandTitle(CharSequence brandTitle) {
        this.brandTitleView.setText(brandTitle);
    }

    public void setData(List<? extends Object> data) {
        this.data = data;
        // Setting the adapter again makes the pager rebuild its pages for the new data.
        viewPager.setAdapter(pagerAdapter);
        // start far into the virtual pages so the banner can loop in both directions
        int item = autoPlay || loopSlide ? pagerAdapter.getPageCount() * 1000 : 0;
        viewPager.setCurrentItem(item, true);
        startAutoPlay();
    }

    public void setLoopSlide(boolean loopSlide) {
        this.loopSlide = loopSlide;
    }

    public void setPlayInterval(long interval) {
        this.playInterval = interval;
    }

    public void setStrategy(BannerViewFactory strategy) {
        this.strategy = strategy;
    }
}
