/*
 * Stacks a RatioImageView and a sold-out flag text from its layout. Callers load the picture
 * through getImageView and toggle the flag with setSoldOut.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.RatioImageView;

public class HomeModuleSoldOutFlagImage extends FrameLayout {

	private RatioImageView imageView;
	private TextView flagView;

	public HomeModuleSoldOutFlagImage(Context context) {
		this(context, null);
	}

	public HomeModuleSoldOutFlagImage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeModuleSoldOutFlagImage(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.outlet_home_module_sold_out_flag_image, this);
		imageView = (RatioImageView) findViewById(R.id.image);
		flagView = (TextView) findViewById(R.id.flag);
	}

	/**
	 * Does nothing when the layout has no flag view; true shows the flag, false removes it from
	 * layout.
	 */
	public final void setSoldOut(boolean soldOut){
		if (flagView != null)
			flagView.setVisibility(soldOut ? VISIBLE : GONE);
	}

	public RatioImageView getImageView() {
		return this.imageView;
	}
}
