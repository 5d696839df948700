/*
 * Header for the return list showing a label with a leading icon and trailing arrow. Tapping the
 * label calls ActivityNavigator.openSalesReturnAutoList with the view's context.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;

public final class ReturnHeaderView extends FrameLayout implements View.OnClickListener{

	private TextView label;

	public ReturnHeaderView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.head_voluntarily_return, this);
		this.label = (TextView) findViewById(R.id.laberName);
        label.setOnClickListener(this);
	}
	public final void setLabel(String label) {
		// The icons are set together with the text, so the header shows them only after setLabel
		// has been called.
		this.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voluntarily_return, 0, R.drawable.me_jiantou, 0);
		this.label.setText(label);
	}
    @Override
    public final void onClick(View v) {
        ActivityNavigator.openSalesReturnAutoList(getContext());
    }
}
