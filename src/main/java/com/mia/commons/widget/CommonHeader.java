/*
 * Builds a title bar by inflating a fixed layout into this vertical LinearLayout, then keeps
 * references to its back button, title, text and image right buttons, three containers and bottom
 * line. The constructor applies the default style, then layout attributes, then a back action that
 * finishes the host Activity. Later calls to switchToWhiteStyle or switchToNormalStyle overwrite
 * the title and button text colors, including any read from attributes.
 */
package com.mia.commons.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.R;
import com.mia.commons.ui.DensityUtil;

/**
 * 标题栏: 左边返回按钮, 中间标题, 右边按钮, 底部分割线.
 * 竖向的 LinearLayout, 沉浸式状态栏时 StatusBarUtil 在最上面加一个状态栏高度的 View.
 */
public class CommonHeader extends LinearLayout {

	private LinearLayout leftContainer;
	private LinearLayout centerContainer;
	private LinearLayout rightContainer;

	private TextView titleTextView;
	private TextView leftButton;
	private TextView rightButton;
	private ImageButton rightImageButton;

	private View bottomLine;

	public CommonHeader(Context context) {
		this(context, null);
	}

	public CommonHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundResource(R.color.mia_commons_new_title_bar_bg);
		// Inflates with this as the root, so the header's views become children of this layout and
		// the findViewById calls below can reach them.
		inflate(getContext(), R.layout.mia_commons_common_header, this);

		leftButton = (TextView) findViewById(R.id.header_left_btn);
		rightButton = (TextView) findViewById(R.id.header_right_btn);
		rightImageButton = (ImageButton) findViewById(R.id.header_right_btn2);
		titleTextView = (TextView) findViewById(R.id.header_title_text);
		// A TextView only runs a marquee while selected, so a title with marquee ellipsize in the
		// layout needs this to scroll.
		titleTextView.setSelected(true);
		leftContainer = (LinearLayout) findViewById(R.id.header_left);
		centerContainer = (LinearLayout) findViewById(R.id.header_center);
		rightContainer = (LinearLayout) findViewById(R.id.header_right);
		bottomLine = findViewById(R.id.bottom_line);
		leftButton.setBackgroundResource(R.drawable.mia_commons_btn_title_bar_back);
		// The default colors go on first so that colors from layout attributes, read next, replace
		// them.
		switchToNormalStyle();
		if (attrs != null) {
			readAttributes(context, attrs);
		}

		// 默认返回: 关闭所在的 Activity
		leftButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A Context that is not itself an Activity, such as a wrapper, makes this click do
				// nothing. The listener is set after readAttributes, so any listener a caller sets
				// later replaces this default.
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		});
	}

	/**
	 * 布局中设置的按钮文字, 标题, 背景和颜色
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonHeader);
		// This padding is only applied to buttons that get text from the layout; buttons without
		// text keep their own padding.
		int padding = (int) ta.getDimension(R.styleable.CommonHeader_headerButtonTextPadding,
				getResources().getDimensionPixelSize(R.dimen.mia_commons_px20));
		String leftText = ta.getString(R.styleable.CommonHeader_headerLeftText);
		if (!TextUtils.isEmpty(leftText)) {
			leftButton.setText(leftText);
			leftButton.setPadding(padding, 0, padding, 0);
		}
		String rightText = ta.getString(R.styleable.CommonHeader_headerRightText);
		if (!TextUtils.isEmpty(rightText)) {
			rightButton.setText(rightText);
			rightButton.setPadding(padding, 0, padding, 0);
		}
		String titleText = ta.getString(R.styleable.CommonHeader_headerTitleText);
		if (!TextUtils.isEmpty(titleText)) {
			titleTextView.setText(titleText);
		}
		ColorStateList titleColor = ta.getColorStateList(R.styleable.CommonHeader_headerTitleTextColor);
		if (titleColor != null) {
			titleTextView.setTextColor(titleColor);
		}
		ColorStateList rightColor = ta.getColorStateList(R.styleable.CommonHeader_headerRightTextColor);
		if (rightColor != null) {
			rightButton.setTextColor(rightColor);
		}
		ColorStateList leftColor = ta.getColorStateList(R.styleable.CommonHeader_headerLeftTextColor);
		if (leftColor != null) {
			leftButton.setTextColor(leftColor);
		}
		Drawable rightBackground = ta.getDrawable(R.styleable.CommonHeader_headerRightBackground);
		if (rightBackground != null) {
			rightButton.setBackgroundDrawable(rightBackground);
		}
		Drawable leftBackground = ta.getDrawable(R.styleable.CommonHeader_headerLeftBackground);
		if (leftBackground != null) {
			leftButton.setBackgroundDrawable(leftBackground);
		}
		// The TypedArray must be recycled once every attribute has been read; reading from it
		// afterwards is not allowed.
		ta.recycle();
	}

	public LinearLayout getLeftContainer() {
		return leftContainer;
	}

	public LinearLayout getCenterContainer() {
		return centerContainer;
	}

	public LinearLayout getRightContainer() {
		return rightContainer;
	}

	public TextView getLeftButton() {
		return leftButton;
	}

	public TextView getRightButton() {
		return rightButton;
	}

	/**
	 * 第二个右边按钮 (图片), 取用时显示它并隐藏文字按钮
	 */
	public ImageButton getRightImageButton() {
		// Calling this getter hides the text button and shows the image button; nothing in this
		// class switches them back.
		rightButton.setVisibility(View.GONE);
		rightImageButton.setVisibility(View.VISIBLE);
		return rightImageButton;
	}

	public TextView getTitleTextView() {
		return titleTextView;
	}

	public View getWholeView() {
		return this;
	}

	public void setBottomLineVisible(boolean visible) {
		bottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 背景设为颜色资源 colorResId, 透明度为 alpha (0-255)
	 */
	public void setBackgroundColorAlpha(int colorResId, int alpha) {
		DensityUtil.setBackgroundArgb(this, alpha, colorResId);
	}

	/**
	 * 深色背景上的样式: 白色文字, 无分割线
	 */
	public void switchToWhiteStyle() {
		// Only the three text colors and the divider change; the back button's background drawable
		// stays the same.
		setTextColor(Color.WHITE);
		setBottomLineVisible(false);
	}

	/**
	 * 恢复默认样式
	 */
	public void switchToNormalStyle() {
		setTextColor(getResources().getColor(R.color.mia_commons_new_title_bar_text_color));
		setBottomLineVisible(true);
	}

	private void setTextColor(int color) {
		titleTextView.setTextColor(color);
		leftButton.setTextColor(color);
		rightButton.setTextColor(color);
	}
}
