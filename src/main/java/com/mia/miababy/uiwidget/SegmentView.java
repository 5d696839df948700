/*
 * Two-button toggle that keeps one of a left and a right text view selected and reports changes to
 * an optional listener. Each constructor inflates the segment layout, wires both buttons to
 * onClick and selects the left side. No listener can be set at that point, so the initial
 * selection fires no callback. Clicks and direct calls both go through swichToLeft or
 * swichToRight, which update the selected states first and then notify.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class SegmentView extends FrameLayout implements View.OnClickListener{

    private TextView mLeftButton;
    private SegmentActionListener mListener;
    private TextView mRightButton;

    public SegmentView(Context context) {
        super(context);
        this.initView(context);
        this.swichToLeft();
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
        this.swichToLeft();
    }

    public SegmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
        this.swichToLeft();
    }

    private void initView(Context context) {
        inflate(this.getContext(), R.layout.segment_view, this);
        mLeftButton = (TextView) this.findViewById(R.id.segment_left);
        mRightButton = (TextView) this.findViewById(R.id.segment_right);
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.segment_left:
                this.swichToLeft();
                break;
            case R.id.segment_right:
                this.swichToRight();
                break;
        }
    }

    public void setActionListener(SegmentActionListener listener) {
        mListener = listener;
    }

    public void setLeftText(int resId) {
        mLeftButton.setText(resId);
    }

    public void setLeftText(String text) {
        mLeftButton.setText(text);
    }

    public void setRightText(int resId) {
        mRightButton.setText(resId);
    }

    public void setRightText(String text) {
        mRightButton.setText(text);
    }

    /**
     * Does nothing when the left side is already selected. Repeated clicks or calls therefore
     * never fire onLeftClick twice in a row, and the listener sees only real switches.
     */
    public void swichToLeft() {
        if(!mLeftButton.isSelected()) {
            mLeftButton.setSelected(true);
            mRightButton.setSelected(false);
            if(mListener != null) {
                mListener.onLeftClick();
            }
        }
    }

    /**
     * Mirror of swichToLeft: the right button's own selected state guards both the switch and the
     * callback.
     */
    public void swichToRight() {
        if(!mRightButton.isSelected()) {
            mLeftButton.setSelected(false);
            mRightButton.setSelected(true);
            if(mListener != null) {
                mListener.onRightClick();
            }
        }
    }

    /**
     * Callback for segment changes. Each method runs after both selected states have already been
     * updated.
     */
    public interface SegmentActionListener {

        public void onLeftClick();
        public void onRightClick();

    }
}
