/*
 * Draws a centred section title in a group card. The title view's margins are set in setTitle from
 * paddings computed in the constructor, not from the layout.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public class MYGroupCardTitleView extends LinearLayout {

	private TextView titleView;
	
	private int horizontalPadding;
	private int verticalPadding;
	
	public MYGroupCardTitleView(Context context) {
		this(context, null);
	}

	public MYGroupCardTitleView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MYGroupCardTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		inflate(this.getContext(), R.layout.miyagroup_card_title, this);
		this.setBackgroundResource(R.color.white);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		
		titleView = (TextView) this.findViewById(R.id.title);
		
		// Computed after inflation; setTitle uses them as margins on the title view rather than as
		// the view's own padding.
		horizontalPadding = DensityUtil.dp2px(20);
		verticalPadding = DensityUtil.dp2px(15);
	}
	
	/**
	 * An empty title leaves the view unchanged. When isShowSeparate is true the bottom margin is
	 * 0, otherwise 15dp.
	 */
	public final void setTitle(String title, boolean isShowSeparate){
		if(!TextUtils.isEmpty(title)){
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
			lp.setMargins(this.horizontalPadding, this.verticalPadding, this.horizontalPadding, isShowSeparate ? 0 : this.verticalPadding);
			this.titleView.setText(title);
		}
	}

}
