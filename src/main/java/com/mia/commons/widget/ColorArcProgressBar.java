/*
 * Draws a progress arc: a light-gray 270-degree track with a red arc over it whose sweep follows a
 * 0–100 value. setDiameter sets the measured size in dp, setCurrentValues clamps the value and
 * redraws, and onDraw fits the arc to the smaller side on every draw.
 */
package com.mia.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

/**
 * 圆弧进度条: 270 度的灰色底弧上画出当前进度 (0-100)
 */
public class ColorArcProgressBar extends View {

	/**
	 * drawArc measures angles clockwise from three o'clock, so starting at 135 and sweeping 270
	 * leaves the gap centered at the bottom.
	 */
	private static final float START_ANGLE = 135;

	private static final float SWEEP_ANGLE = 270;

	private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final RectF mArcRect = new RectF();

	/**
	 * 直径, 单位 dp
	 */
	private int mDiameter = 60;

	private float mCurrentValue;

	public ColorArcProgressBar(Context context) {
		this(context, null);
	}

	public ColorArcProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mArcPaint.setStyle(Paint.Style.STROKE);
		mArcPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setDiameter(int diameterDp) {
		mDiameter = diameterDp;
		requestLayout();
	}

	/**
	 * @param value 百分比 0-100, 超出范围时取边界值
	 */
	public void setCurrentValues(float value) {
		mCurrentValue = Math.max(0, Math.min(100, value));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Unspecified sizes get the diameter; resolveSize lets an exact parent size win and caps
		// the diameter at an at-most bound.
		int size = DensityUtil.dpToPx(mDiameter);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = DensityUtil.dpToPx(3);
		float size = Math.min(getWidth(), getHeight());
		// Inset by a whole stroke width, more than the half a centered stroke needs, so the round
		// caps stay inside the view.
		mArcRect.set(stroke, stroke, size - stroke, size - stroke);
		mArcPaint.setStrokeWidth(stroke);
		mArcPaint.setColor(Color.LTGRAY);
		canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE, false, mArcPaint);
		mArcPaint.setColor(0xFFFF4A4A);
		// Value 50 gives 270 * 50 / 100 = 135 degrees, half the track.
		canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE * mCurrentValue / 100, false, mArcPaint);
	}
}
