/*
 * Shows a how-it-works label whose tap toggles a tip container. setTip only sets the tip text, so
 * callers fill it in separately.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

/**
 * 免单流程
 */
public final class FreeHowView extends RelativeLayout implements View.OnClickListener {

	private TextView how;
	private View tipContainer;
	private TextView tip;

	public FreeHowView(Context context) {
		super(context);
		inflate(getContext(), R.layout.groupon_free_how, this);
		how = (TextView)findViewById(R.id.how);
		tipContainer = findViewById(R.id.tip_container);
		tip = (TextView)findViewById(R.id.tip);
		how.setOnClickListener(this);
	}

	public void setTip(String tip) {
		this.tip.setText(tip);
	}


	@Override
	public void onClick(View v) {
		// INVISIBLE rather than GONE keeps the container's space reserved, so hiding the tip does
		// not shift the layout.
		tipContainer.setVisibility(tipContainer.isShown() ? INVISIBLE : VISIBLE);
	}
}
