/*
 * A FrameLayout that shows a horizontally paged ViewPager of banner pages with a row of indicator
 * dots drawn over its bottom edge, and can auto-advance and loop through the pages. The
 * constructor reads the styled attributes and builds the pager, a SlideImageAdapter and a
 * SlideHandler. The adapter and the handler read this view's package-private fields (mData,
 * mDataCount, mLoopSlide, mItemAdapter, mContentCornersRadius, mPlayInterval) directly. setData
 * resets the pager, picks the starting page, rebuilds the dots and calls start(). Touches pause
 * auto-play until release, and detaching stops it. Set loop mode, the item adapter and auto-play
 * before setData, because setData and start() read them.
 */
package com.mia.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.commons.R;
import com.mia.commons.ui.DensityUtil;

import java.util.Arrays;
import java.util.List;

public class BannerView extends FrameLayout implements View.OnClickListener {

    /**
     * A ratio of 1.0 makes the pager as tall as the screen width minus its side margins in
     * setContentAspectRatio.
     */
    private static final float DEFAULT_CONTENT_RATIO = 1.0F;

    private static final int INDICATOR_DOT_SIZE =
            DensityUtil.dpToPx(6);
    private static final int INDICATOR_DOT_COLOR_NORMAL = 0x80d6d6d6;
    private static final int INDICATOR_DOT_COLOR_SELECTED = 0xffff89ad;
    private static final int INDICATOR_INNER_SPACE =
            DensityUtil.dpToPx(6);
    private static final int INDICATOR_GRAVITY = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private static final int INDICATOR_MARGIN_BOTTOM =
            DensityUtil.dpToPx(10);

    /**
     * SlideHandler reposts this same what, so stop() can cancel the loop.
     */
    static final int MESSAGE_WHAT = 234;

    /**
     * Default delay in milliseconds between automatic page changes, used when the attribute is
     * absent.
     */
    private static final int DEFAULT_INTERVAL = 5000;

    /**
     * When null, the adapter builds image pages from the mData strings; otherwise this supplies
     * every page view.
     */
    ItemAdapter mItemAdapter;

    private boolean mAutoPlay;
    /**
     * Read by SlideImageAdapter.getCount, which turns a list of two or more items into an
     * Integer.MAX_VALUE virtual range.
     */
    boolean mLoopSlide;
    /**
     * SlideHandler reads this on every repost, so a change applies from the next scheduled slide.
     */
    long mPlayInterval;
    /**
     * The adapter reads this only when it creates an image page, so changes affect pages built
     * afterward.
     */
    float mContentCornersRadius;
    private float mIndicatorInnerSpace;
    private float mIndicatorDotSize;
    private int mIndicatorDotColorNormal;
    private int mIndicatorDotColorSelected;

    /**
     * A custom indicator drawable, when set, takes precedence over the generated dot drawable.
     */
    private Drawable mIndicatorDrawable;
    /**
     * Rebuilt whenever the dot colour or size changes. Each indicator child receives its own copy
     * of it.
     */
    private Drawable mIndicatorDrawableDot;

    ViewPager mViewPager;
    private LinearLayout mIndicator;
    private SlideHandler mHandler;
    SlideImageAdapter mAdapter;

    List<String> mData;
    /**
     * Cached size of mData, 0 when the data is null. The adapter, the indicator and the modulo
     * mappings all use it.
     */
    int mDataCount;
    private OnItemClickListener mOnItemClickListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attrs is null when the one-argument constructor is used; the reads below then fall back
        // to their defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.BannerView);

        mAutoPlay = ta.getBoolean(R.styleable.BannerView_bannerAutoPlay, false);
        mLoopSlide = ta.getBoolean(R.styleable.BannerView_bannerLoopSlide, false);
        mPlayInterval = ta.getInteger(R.styleable.BannerView_bannerPlayInterval, DEFAULT_INTERVAL);
        mContentCornersRadius = ta.getDimension(R.styleable.BannerView_bannerContentCornersRadius, 0);

        float ratio = ta.getFloat(R.styleable.BannerView_bannerContentAspectRatio, DEFAULT_CONTENT_RATIO);
        float pageSpace = ta.getDimension(R.styleable.BannerView_bannerContentPageSpace, 0);
        boolean indicatorVisible = ta.getBoolean(R.styleable.BannerView_bannerIndicatorVisible, true);
        mIndicatorInnerSpace = ta.getDimension(R.styleable.BannerView_bannerIndicatorInnerSpace,
                INDICATOR_INNER_SPACE);
        mIndicatorDotSize = ta.getDimension(R.styleable.BannerView_bannerIndicatorDotSize,
                INDICATOR_DOT_SIZE);
        mIndicatorDotColorNormal = ta.getColor(R.styleable.BannerView_bannerIndicatorDotColorNormal,
                INDICATOR_DOT_COLOR_NORMAL);
        mIndicatorDotColorSelected = ta.getColor(R.styleable.BannerView_bannerIndicatorDotColorSelected,
                INDICATOR_DOT_COLOR_SELECTED);
        mIndicatorDrawable = ta.getDrawable(R.styleable.BannerView_bannerIndicatorDrawable);

        // The TypedArray is recycled only after every attribute has been read, since it cannot be
        // used afterward.
        ta.recycle();

        // Needs the colours and size read above, so it must run after the attribute reads.
        mIndicatorDrawableDot = makeIndicatorDrawableDot(
                mIndicatorDotColorNormal, mIndicatorDotColorSelected, mIndicatorDotSize);

        mViewPager = new ViewPager(context);
        // The pager is added before the indicator, so FrameLayout draws the dots on top of the
        // pages.
        this.addView(mViewPager);

        // The adapter is attached while mDataCount is still 0, so the pager starts with no pages
        // until setData.
        mAdapter = new SlideImageAdapter(BannerView.this);
        mViewPager.setAdapter(mAdapter);

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = INDICATOR_GRAVITY;
        lp.bottomMargin = INDICATOR_MARGIN_BOTTOM;
        this.addView(mIndicator, lp);

        mHandler = new SlideHandler(this);

        // These setters use the pager's layout params, which exist only after addView above. The
        // ratio here uses zero margins.
        setContentAspectRatio(ratio);
        setContentPageSpace((int) pageSpace);
        setIndicatorVisible(indicatorVisible);

        // Keeps the dots in step with every page change, whether it comes from a swipe, from
        // setData or from the handler.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicatorWithPosition(position);
            }
        });

    }

    /**
     * Each indicator view needs its own Drawable instance, because one instance set on several
     * views would share its selected state. A drawable without a ConstantState cannot be copied
     * and is returned as is.
     */
    private static Drawable copyDrawable(Drawable drawable) {
        Drawable.ConstantState cs = drawable.getConstantState();
        return cs != null ? cs.newDrawable() : drawable;
    }

    private static GradientDrawable makeDotShape(int color, float size) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        // A corner radius equal to the full size rounds the square into a circle. For example, a 6
        // px dot with a 6 px radius is drawn as a disc.
        gd.setCornerRadius(size);
        // The intrinsic size is what gives the WRAP_CONTENT indicator children their width and
        // height, since they have no content of their own.
        gd.setSize((int) size, (int) size);
        return gd;
    }

    private static StateListDrawable makeIndicatorDrawableDot(
            int normalColor, int selectedColor, float size) {
        StateListDrawable da = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, and the empty state set matches
        // everything, so the selected entry must be added first.
        da.addState(new int[]{android.R.attr.state_selected}, makeDotShape(selectedColor, size));
        da.addState(new int[]{}, makeDotShape(normalColor, size));
        return da;
    }

    /**
     * Rebuilds one child view per data item, with every child after the first spaced by
     * mIndicatorInnerSpace. For example, three items with a 6 px space get left margins of 0, 6
     * and 6.
     */
    private void populateIndicatorFromPagerAdapter() {
        mIndicator.removeAllViews();
        // a single page needs no indicator
        if (mDataCount < 2) {
            return;
        }
        for (int i = 0; i < mDataCount; i++) {
            FrameLayout fl = new FrameLayout(getContext());
            fl.setBackgroundDrawable(copyDrawable(mIndicatorDrawable != null ?
                    mIndicatorDrawable : mIndicatorDrawableDot));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = i != 0 ? (int) mIndicatorInnerSpace : 0;

            mIndicator.addView(fl, lp);
        }
        if (mDataCount > 0) {
            // Marks the dot for the pager's current page right away, because a page that is
            // already selected may not fire onPageSelected.
            selectIndicatorWithPosition(mViewPager.getCurrentItem());
        }
    }

    final void selectIndicatorWithPosition(int position) {
        // Maps a virtual loop position back to an item index. For example, with 3 items, position
        // 7 selects dot 1.
        int realPosition = (position) % mDataCount;
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            View view = mIndicator.getChildAt(i);
            view.setSelected(i == realPosition);
            view.requestLayout();
        }
    }

    /**
     * Re-applies the background and spacing to the existing dots without rebuilding them.
     * setBackgroundDrawable applies the view's current drawable state to the new copy, so the
     * selected dot stays selected.
     */
    private void updateIndicators() {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            View view = mIndicator.getChildAt(i);
            view.setBackgroundDrawable(copyDrawable(mIndicatorDrawable != null ?
                    mIndicatorDrawable : mIndicatorDrawableDot));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.leftMargin = i != 0 ? (int) mIndicatorInnerSpace : 0;
            view.requestLayout();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the touch is dispatched to the children, so auto-play pauses during a drag
        // even when the pager consumes the events, and resumes on release or cancel.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                stop();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                start();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getDataCount() {
        return mDataCount;
    }

    @Override
    public void onClick(View v) {
        // The tag is the item index (an Integer) set by SlideImageAdapter, not the virtual pager
        // position.
        int position = (Integer) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes any queued slide message, so the handler stops moving a pager that is no longer
        // shown.
        stop();
        super.onDetachedFromWindow();
    }

    public void setAutoPlay(boolean autoPlay) {
        // Only stores the flag. It takes effect at the next start(), which runs on touch release
        // or in setData.
        mAutoPlay = autoPlay;
    }

    public void setContentAspectRatio(float ratio) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
        // The height is the screen width minus the pager's side margins, divided by the ratio. For
        // example, a 1080 px screen with zero margins and a ratio of 2 gives 540 px. Call
        // setContentOffset first so that its margins are included.
        lp.height = (int) (1.0 * (DensityUtil.getScreenWidth() - lp.leftMargin - lp.rightMargin) / ratio);
        mViewPager.requestLayout();
    }

    public void setContentCornersRadius(float radius) {
        // Affects only image pages that are created after the call.
        mContentCornersRadius = radius;
    }

    /**
     * Sets margins on the pager only. The height from setContentAspectRatio is not recomputed
     * here.
     */
    public void setContentOffset(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
        lp.leftMargin = paddingLeft;
        lp.topMargin = paddingTop;
        lp.rightMargin = paddingRight;
        lp.bottomMargin = paddingBottom;

        mViewPager.requestLayout();
    }

    public void setContentPagePadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        mViewPager.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // With clipping off, neighbouring pages stay visible inside the padding.
        mViewPager.setClipToPadding(false);
    }

    public void setContentPageSpace(int pageSpace) {
        mViewPager.setPageMargin(pageSpace);
    }

    public void setContentVisible(boolean visible) {
        mViewPager.setVisibility(visible ? VISIBLE : GONE);
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setData(List<String> data) {
        mData = data;
        mDataCount = data != null ? data.size() : 0;
        // Re-setting the same adapter makes the pager drop its old pages and read getCount again
        // for the new data.
        mViewPager.setAdapter(mAdapter);
        if (mDataCount > 0) {
            if (mLoopSlide) {
                // start in the middle of the virtual range, aligned to the first item
                int midstPosition = mAdapter.getCount() / 2;
                // Rounds down to a multiple of the item count so the start page shows item 0, far
                // enough from 0 to allow swiping backward. For example, with 5 items, 1073741823
                // becomes 1073741820.
                midstPosition = midstPosition -  midstPosition % mDataCount;
                mViewPager.setCurrentItem(midstPosition);
            } else {
                mViewPager.setCurrentItem(0);
            }
        }
        populateIndicatorFromPagerAdapter();
        start();
    }

    public void setDataCountOnly(int count) {
        // Builds a list of count nulls, so pages are produced by position only. Image pages pass
        // null data to ImageLoader.
        setData(Arrays.asList(new String[count]));
    }

    public void setIndicatorDotColor(int colorNormal, int colorSelected) {
        mIndicatorDotColorNormal = colorNormal;
        mIndicatorDotColorSelected = colorSelected;
        // The dot drawable is rebuilt and then pushed to the existing dots. A custom
        // mIndicatorDrawable still takes precedence over it.
        mIndicatorDrawableDot = makeIndicatorDrawableDot(
                mIndicatorDotColorNormal, mIndicatorDotColorSelected, mIndicatorDotSize);

        updateIndicators();
    }

    public void setIndicatorDotSize(int size) {
        mIndicatorDotSize = size;
        mIndicatorDrawableDot = makeIndicatorDrawableDot(
                mIndicatorDotColorNormal, mIndicatorDotColorSelected, mIndicatorDotSize);

        updateIndicators();
    }

    public void setIndicatorDrawable(Drawable drawable) {
        // Passing null falls back to the generated dots on the next update.
        mIndicatorDrawable = drawable;
        updateIndicators();
    }

    public void setIndicatorGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
        lp.gravity = gravity;
        mIndicator.requestLayout();
    }

    public void setIndicatorInnerSpace(float innerSpace) {
        mIndicatorInnerSpace = innerSpace;
        updateIndicators();
    }

    public void setIndicatorMargin(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
        lp.leftMargin = marginLeft;
        lp.topMargin = marginTop;
        lp.rightMargin = marginRight;
        lp.bottomMargin = marginBottom;
        mIndicator.requestLayout();
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setItemAdapter(ItemAdapter adapter) {
        mItemAdapter = adapter;
    }

    public void setLoopSlide(boolean loopSlide) {
        // Call setData afterward, since getCount and the start position are only re-read there.
        mLoopSlide = loopSlide;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setPlayInterval(long interval) {
        // A message that is already queued keeps its old delay. The new interval applies from the
        // next repost.
        mPlayInterval = interval;
    }

    public void start() {
        // Clearing first means repeated calls never queue two slide loops at the same time.
        stop();
        // Auto-play needs at least two pages; with one page or none, no message is posted.
        if (mAutoPlay && mAdapter.getCount() > 1) {
            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT, mPlayInterval);
        }
    }

    public void stop() {
        mHandler.removeMessages(MESSAGE_WHAT);
    }

    public interface ItemAdapter {

        View getItem(Context context, String data, int position);

    }

    public interface OnItemClickListener {

        void onItemClick(int position);

    }

}
