/*
 * Draws a centred section subtitle with a separator line in a group card. The constructor sets
 * padding of 20dp on the sides and 15dp top and bottom, and setSubtitle may then drop the bottom
 * padding for the last section.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public class MYGroupCardSubtitleView extends LinearLayout {

	private TextView titleView;
	private View lineView;
	
	private int horizontalPadding = DensityUtil.dp2px(20);
	private int verticalPadding = DensityUtil.dp2px(15);
	
	public MYGroupCardSubtitleView(Context context) {
		this(context, null);
	}

	public MYGroupCardSubtitleView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MYGroupCardSubtitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		inflate(this.getContext(), R.layout.miyagroup_card_subtitle, this);
		this.setBackgroundResource(R.color.white);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		this.setPadding(this.horizontalPadding, this.verticalPadding, this.horizontalPadding, this.verticalPadding);
		
		this.titleView = (TextView) this.findViewById(R.id.title);
		this.lineView = this.findViewById(R.id.line);
	}
	
	/**
	 * Nothing in this class shows the line again once it is hidden.
	 */
	public final void hideLine() {
		this.lineView.setVisibility(View.GONE);
	}
	
	/**
	 * An empty subtitle changes nothing, so the text and padding from an earlier call stay. For
	 * the last section the bottom padding becomes 0.
	 */
	public final void setSubtitle(String subtitle, boolean isLast){
		if(!TextUtils.isEmpty(subtitle)){
			this.setPadding(this.horizontalPadding, this.verticalPadding, this.horizontalPadding, isLast ? 0 : this.verticalPadding);
			this.titleView.setText(subtitle);
		}
	}

}
