/*
 * Lays out children left to right, wrapping when the next child's width including margins would
 * pass the right padding edge. onMeasure and onLayout walk the children with the same wrapping
 * rules: measure counts lines and sets mOverMaxLine, layout places children by their measured
 * sizes and collapses those beyond the last allowed line. Margins work because the LayoutParams
 * overrides give every child MarginLayoutParams.
 */
package com.mia.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局: 子 View 从左到右排列, 一行放不下时换行; 可限制最多行数, 超出的子 View 不显示
 */
public class FlowLayout extends ViewGroup {

	private int mHorizontalSpacing;

	private int mVerticalSpacing;

	private int mMaxLines = Integer.MAX_VALUE;

	/**
	 * 上次测量时是否有子 View 因超过最多行数而没有显示
	 */
	private boolean mOverMaxLine;

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHorizontalSpacing(int spacing) {
		mHorizontalSpacing = spacing;
		requestLayout();
	}

	public void setVerticalSpacing(int spacing) {
		mVerticalSpacing = spacing;
		requestLayout();
	}

	public void setMaxLines(int maxLines) {
		mMaxLines = maxLines;
		requestLayout();
	}

	public boolean isOverMaxLine() {
		return mOverMaxLine;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With no width limit, lines never wrap, so every child sits on one line.
		int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight();

		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		int lines = 0;
		int usedWidth = 0;
		mOverMaxLine = false;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Passing 0 as used width and height lets each child size itself against the whole
			// layout's space, not what is left on the current line.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (lines == 0) {
				lines = 1;
			} else if (x + childWidth > maxRight) {
				// Wraps to a new line.
				if (lines >= mMaxLines) {
					mOverMaxLine = true;
					// Children after this one are neither measured nor counted, so the height
					// covers only the allowed lines.
					break;
				}
				lines++;
				x = getPaddingLeft();
				y += lineHeight + mVerticalSpacing;
				lineHeight = 0;
			}
			x += childWidth + mHorizontalSpacing;
			// Subtracting the trailing spacing gives the true right edge: with no padding, spacing
			// 10 and two 50px children, x ends at 120 and usedWidth at 110.
			usedWidth = Math.max(usedWidth, x - mHorizontalSpacing);
			lineHeight = Math.max(lineHeight, childHeight);
		}
		int height = y + lineHeight + getPaddingBottom();
		// Under EXACTLY the parent's width is kept; otherwise the widest line plus right padding,
		// since usedWidth already starts from the left padding.
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		int lines = 0;
		boolean hidden = false;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (lines == 0) {
				lines = 1;
			} else if (!hidden && x + childWidth > maxRight) {
				// Reached only while nothing is hidden yet; once hidden is set the wrap check is
				// skipped, so every later child is hidden too, even one that would fit.
				if (lines >= mMaxLines) {
					hidden = true;
				} else {
					lines++;
					x = getPaddingLeft();
					y += lineHeight + mVerticalSpacing;
					lineHeight = 0;
				}
			}
			// An empty rectangle at the origin gives the hidden child no visible area while it
			// stays attached.
			if (hidden) {
				// Children past the last line get no room.
				child.layout(0, 0, 0, 0);
				continue;
			}
			int left = x + lp.leftMargin;
			int top = y + lp.topMargin;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += childWidth + mHorizontalSpacing;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
	}

	public static class LayoutParams extends MarginLayoutParams {

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}
}
