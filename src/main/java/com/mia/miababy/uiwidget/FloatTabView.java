/*
 * Tab bar with left, middle and right text tabs and a slider view animated under the selected one.
 * A click only changes the selection and fires that tab's listener. The switchToLeft/Middle/Right
 * methods also set mCurrentTabIndex and slide the indicator. The slider takes one equal share of
 * the display width, recomputed whenever the middle or right tab is shown or hidden, and the
 * switch methods place it at multiples of that share.
 */
package com.mia.miababy.uiwidget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public class FloatTabView extends FrameLayout implements View.OnClickListener{
    public static final int Left_Id = R.id.float_tab_left;
    public static final int Middle_Id = R.id.float_tab_middle;
    public static final int Right_Id = R.id.float_tab_right;

    protected TextView mLeft;
    private TextView mMiddle;
    protected TextView mRight;
    protected View mSlider;

    private View mBg;
    private View mCover;

    private View mCurrentTab;

    private OnClickListener mLeftListener;
    private OnClickListener mMiddleListener;
    private OnClickListener mRightListener;

    /**
     * Display width divided by the visible tab count, e.g. a 1080 px display gives 540 for two
     * tabs and 360 for three.
     */
    private int mSliderWidth;

    /**
     * Whether the middle tab is shown; used to count tabs and to place the slider under the right
     * tab.
     */
    private boolean mHasMiddle;

    /**
     * Changes only through the switch methods; clicks leave it as it was.
     */
    private int mCurrentTabIndex;

    public FloatTabView(Context context) {
        this(context, null);
    }

    public FloatTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.float_tab, this);

        mBg = this.findViewById(R.id.float_tab_bg);
        mCover = this.findViewById(R.id.float_tab_cover);
        mSlider = this.findViewById(R.id.float_tab_slider);
        mLeft = (TextView) this.findViewById(R.id.float_tab_left);
        mMiddle = (TextView) this.findViewById(R.id.float_tab_middle);
        mRight = (TextView) this.findViewById(R.id.float_tab_right);

        mLeft.setOnClickListener(this);
        mMiddle.setOnClickListener(this);
        mRight.setOnClickListener(this);

        // Starts with the left tab selected and the slider sized for two tabs until a middle tab
        // is set up.
        switchTab(mLeft);
        adjustSliderWidth(2);
    }

    private void adjustSliderWidth(int tabCount) {
        mSliderWidth = DensityUtil.getDisplayWidth() / tabCount;
        ViewGroup.LayoutParams params = mSlider.getLayoutParams();
        params.width = mSliderWidth;
        mSlider.requestLayout();
    }

    private void invokeOnClickListener(View v, OnClickListener listener) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    private void playSliderAnimation(float toX) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mSlider, "translationX", toX);
        animator.setDuration(300l);
        animator.start();
    }

    /**
     * @return 返回true表示tab发生变化，反之false
     */
    private boolean switchTab(View v) {
        // Re-selecting the current tab returns false, so onClick does not fire its listener again.
        if (v != mCurrentTab) {
            if (mCurrentTab != null) mCurrentTab.setSelected(false);
            mCurrentTab = v;
            mCurrentTab.setSelected(true);
            return true;
        }
        return false;
    }

    public int getCurrentTabIndex() {
        return mCurrentTabIndex;
    }

    public View getLeftView(){
    	return mLeft;
    }
    
    public View getRightView(){
    	return mRight;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case Left_Id:
                // The listener runs only when the tab actually changes; the slider and
                // mCurrentTabIndex are not moved here.
                if (switchTab(mLeft)) invokeOnClickListener(v, mLeftListener);
                break;
            case Middle_Id:
                if (switchTab(mMiddle)) invokeOnClickListener(v, mMiddleListener);
                break;
            case Right_Id:
                if (switchTab(mRight)) invokeOnClickListener(v, mRightListener);
                break;
        }
    }

    public void setLeftAction(int stringId, OnClickListener listener) {
        String text = getContext().getString(stringId);
        setLeftAction(text, listener, null);
    }

    public void setLeftAction(String text, OnClickListener listener, Object what, int... range) {
        SpannableString spanText = new SpannableString(text);
        // The span is applied only with a non-null span object and exactly two range values, used
        // as start and end indexes into the text; any other range length leaves the text plain.
        if (what != null && range.length == 2) spanText.setSpan(what, range[0], range[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mLeft.setText(spanText);
        mLeftListener = listener;
    }

    public void setMiddleAction(int stringId, OnClickListener listener) {
        String text = getContext().getString(stringId);
        setMiddleAction(text, listener, null);
    }

    public void setMiddleAction(String text, OnClickListener listener, Object what, int... range) {
        mMiddle.setVisibility(VISIBLE);
        SpannableString spanText = new SpannableString(text);
        if (what != null && range.length == 2) spanText.setSpan(what, range[0], range[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mMiddle.setText(spanText);
        // Setting a middle action makes three tabs, so the slider shrinks to a third of the
        // display width.
        mHasMiddle = true;
        mMiddleListener = listener;
        adjustSliderWidth(3);
    }

    public void setMiddleButtonVisible(boolean visible){
        mMiddle.setVisibility(visible? VISIBLE:GONE);
        mHasMiddle = visible;
        adjustSliderWidth(visible? 3:2);
    }

    public void setRightAction(int stringId, OnClickListener listener) {
        String text = getContext().getString(stringId);
        setRightAction(text, listener);
    }

    public void setRightAction(String text, OnClickListener listener) {
        setRightAction(text, listener, null);
    }

    public void setRightAction(String text, OnClickListener listener, Object what, int... range) {
        SpannableString spanText = new SpannableString(text);
        if (what != null && range.length == 2) spanText.setSpan(what, range[0], range[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mRight.setText(spanText);
        mRightListener = listener;
    }

    public void setRightButtonVisible(boolean visible) {
        mRight.setVisibility(visible? VISIBLE:GONE);
        // Three tabs only when both right and middle are visible; hiding the right tab while the
        // middle one is shown still sizes the slider for two.
        adjustSliderWidth(visible && mHasMiddle? 3:2);
    }

    public void setToFloat() {
        mBg.setSelected(true);
    }

    public void showCover(boolean visible) {
        mCover.setVisibility(visible? VISIBLE:GONE);
    }

    public void switchToLeft() {
        mCurrentTabIndex = 0;
        switchTab(mLeft);
        playSliderAnimation(0);
    }

    public void switchToMiddle() {
        mCurrentTabIndex = 1;
        switchTab(mMiddle);
        playSliderAnimation(mSliderWidth);
    }

    public void switchToRight() {
        mCurrentTabIndex = 2;
        switchTab(mRight);
        // Right is the third slot with a middle tab and the second without one, e.g. on a 1080 px
        // display this moves the slider to 720 or 540.
        playSliderAnimation(mHasMiddle? 2*mSliderWidth:mSliderWidth);
    }
}
