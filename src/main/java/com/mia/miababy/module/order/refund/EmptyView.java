/*
 * A frame view that inflates the shared empty-page layout into itself and shows the empty
 * sales-return list message, centred in its text view.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public final class EmptyView extends FrameLayout {
	private TextView emptyText;

	public EmptyView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.page_view_empty, this);
		this.emptyText = (TextView) findViewById(R.id.page_view_empty_text);
		// The text is centred over the full height.
		this.emptyText.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		// Gravity alone centres only within the text's own height, so it relies on the full height
		// set just above.
		this.emptyText.setGravity(Gravity.CENTER);
		this.emptyText.setText(R.string.order_refund_salesreturn_listempoty);
	}
}
