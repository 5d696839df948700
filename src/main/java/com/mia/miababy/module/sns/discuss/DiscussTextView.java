/*
 * A full-width white text row with 16 sp dark text, 10 dp of extra line spacing and 15 dp padding
 * on every side except the bottom; DiscussAdapter binds a blog meta's text to it as view type 2.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public final class DiscussTextView extends TextView {

	public DiscussTextView(Context context) {
		super(context);
		setTextSize(16);
		setTextColor(0xff333333);
		setBackgroundResource(R.color.white);
		setLineSpacing(DensityUtil.dpToPx(10.0F), 1);
		int padding = DensityUtil.dpToPx(15.0F);
		setPadding(padding, padding, padding, 0);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
