/*
 * A title bar with a left button, a title, a right text button, a right image button and a bottom
 * line, inflated into left, center and right containers. When the view comes from XML, its text,
 * colours, backgrounds and button padding are read from the CommonHeader attributes. The left
 * button finishes the host Activity. The getters hand out the inner views for callers to fill; two
 * of them also change state, one swapping the right buttons and one installing a touch listener.
 */
package com.mia.miababy.module.search;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class SearchHeaderView extends RelativeLayout {

	private LinearLayout leftContainer;
	private LinearLayout centerContainer;
	private LinearLayout rightContainer;

	private TextView titleTextView;
	private TextView leftButton;
	private TextView rightButton;
	private ImageButton rightButton2;

	private View bottomLine;

	private int buttonTextPadding;

	public SearchHeaderView(Context context) {
		this(context, null);
	}

	public SearchHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SearchHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundResource(R.color.mia_commons_new_title_bar_bg);
		inflate(getContext(), R.layout.search_header_layout, this);

		leftButton = (TextView) findViewById(R.id.header_left_btn);
		rightButton = (TextView) findViewById(R.id.header_right_btn);
		rightButton2 = (ImageButton) findViewById(R.id.header_right_btn2);

		titleTextView = (TextView) findViewById(R.id.header_title_text);
		titleTextView.setSelected(true);
		leftContainer = (LinearLayout) findViewById(R.id.header_left);
		centerContainer = (LinearLayout) findViewById(R.id.header_center);
		rightContainer = (LinearLayout) findViewById(R.id.header_right);

		bottomLine = findViewById(R.id.bottom_line);

		// When the view is built in code, attrs is null, so buttonTextPadding stays 0 until
		// setButtonTextPaddingInt.
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, com.mia.commons.R.styleable.CommonHeader);
			if (ta != null) {
				// Attributes are read by index as used here: 0 left text, 1 right text, 2 title, 3
				// left background, 4 right background, 5 right colour, 6 left colour, 8 button
				// padding, which defaults to mia_commons_px20.
				buttonTextPadding = (int)ta.getDimension(8, getResources().getDimensionPixelSize(R.dimen.mia_commons_px20));
				String leftText = ta.getString(0);
				if (!TextUtils.isEmpty(leftText)) {
					leftButton.setText(leftText);
					leftButton.setPadding(buttonTextPadding,0,buttonTextPadding,0);
				}
				String rightText = ta.getString(1);
				if (!TextUtils.isEmpty(rightText)) {
					rightButton.setText(rightText);
					rightButton.setPadding(buttonTextPadding,0,buttonTextPadding,0);
				}
				String titleText = ta.getString(2);
				if (!TextUtils.isEmpty(titleText)) {
					titleTextView.setText(titleText);
				}
				ColorStateList rightTextColor = ta.getColorStateList(5);
				if (rightTextColor != null) {
					rightButton.setTextColor(rightTextColor);
				}
				ColorStateList leftTextColor = ta.getColorStateList(6);
				if (leftTextColor != null) {
					leftButton.setTextColor(leftTextColor);
				}
				Drawable rightDrawable = ta.getDrawable(4);

				if (rightDrawable != null) {
					rightButton.setBackgroundDrawable(rightDrawable);
					// A custom button background sets this header's own padding to zero; the
					// button's padding is unchanged.
					setPadding(0, 0, 0, 0);
				}

				Drawable leftDrawable = ta.getDrawable(3);
				if (leftDrawable != null) {
					leftButton.setBackgroundDrawable(leftDrawable);
					setPadding(0, 0, 0, 0);
				}
			}
			// Returns the TypedArray to the system pool; it must not be read after this.
			ta.recycle();
		}

		// Requires the view's context to be an Activity; any other context fails the cast on
		// click.
		leftButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((Activity)getContext()).finish();
			}
		});
	}

	private void setViewLRPadding(TextView textView){
		// Buttons without text keep their padding, so empty buttons take no extra room.
		if (textView.getText().length() > 0){
			textView.setPadding(buttonTextPadding,0,buttonTextPadding,0);
		}
	}

	public LinearLayout getCenterContainer() {
		return centerContainer;
	}

	public TextView getLeftButton() {
		return leftButton;
	}

	public LinearLayout getLeftContainer() {
		return leftContainer;
	}

	public TextView getRightButton() {
		return rightButton;
	}

	public ImageButton getRightButton2() {
		// Every call hides the text right button and shows the image button.
		rightButton.setVisibility(View.GONE);
		rightButton2.setVisibility(View.VISIBLE);
		return rightButton2;
	}

	public LinearLayout getRightContainer() {
		// Each call installs a new listener; it returns false, so it never consumes a touch.
		rightContainer.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		return rightContainer;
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
	 * Applies the new padding at once to whichever buttons already have text.
	 */
	public void setButtonTextPaddingInt(int buttonTextPadding){
		this.buttonTextPadding = buttonTextPadding;
		setViewLRPadding(leftButton);
		setViewLRPadding(rightButton);
	}
}
