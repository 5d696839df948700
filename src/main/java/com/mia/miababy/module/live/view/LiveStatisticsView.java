/*
 * Shows an online count and a sale count, each with the number in the app colour and each
 * controlled by a display flag; the view hides itself when neither line is shown. setDisplayFlags
 * only stores the flags and sets this view's visibility. The lines themselves change at the next
 * setOnlineCount or setSaleCount call.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public class LiveStatisticsView extends FrameLayout {
	/**
	 * 10 dp in pixels, used as the gap between the two counts.
	 */
	private static int paddingPx = DensityUtil.dpToPx(10.0F);

	private TextView onlineCountView;
	private TextView saleCountView;
	private boolean onlineVisible = true;
	private boolean saleVisible = true;

	public LiveStatisticsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.live_statistics, this);
		this.onlineCountView = (TextView) findViewById(R.id.live_statistics_online_count);
		this.saleCountView = (TextView) findViewById(R.id.live_statistics_sale_count);

		// With null input the online line shows an empty count and the sale line is hidden.
		this.setOnlineCount(null);
		this.setSaleCount(null);
	}

	public final void setDisplayFlags(boolean onlineVisible, boolean salesCountVisible) {
		this.onlineVisible = onlineVisible;
		this.saleVisible = salesCountVisible;
		// Uses the flags alone. A later setSaleCount with an empty count can still hide the view
		// when the online flag is off.
		this.setVisibility(this.onlineVisible || this.saleVisible ? VISIBLE : GONE);
	}

	public void setOnlineCount(String onlineCount) {
		this.onlineCountView.setVisibility(onlineVisible ? VISIBLE : GONE);

		if (onlineVisible) {
			// Null or empty becomes "" so the format and the span always receive a string.
			if (TextUtils.isEmpty(onlineCount)) onlineCount = "";
			String localOnlineCount = ResourceUtils.getString(R.string.live_statistics_online_count, onlineCount);
			this.onlineCountView.setText(new SpanBuilder(localOnlineCount,onlineCount).foregroundColor(R.color.app_color).build());
		}
	}

	public void setSaleCount(String saleCount) {
		// The sale line needs both its flag and a non-empty count. The whole view then shows if
		// either line does.
		boolean showSale = this.saleVisible && !TextUtils.isEmpty(saleCount);
		this.saleCountView.setVisibility(showSale ? VISIBLE : GONE);
		this.setVisibility(this.onlineVisible || showSale ? VISIBLE : GONE);
		if (showSale) {
			String localSaleCount = ResourceUtils.getString(R.string.live_statistics_sale_count, saleCount);
			this.saleCountView.setText(new SpanBuilder(localSaleCount,saleCount).foregroundColor(R.color.app_color).build());

			MarginLayoutParams saleParams = (MarginLayoutParams) this.saleCountView.getLayoutParams();
			// The 10 dp gap applies only when the online count is shown beside it; on its own the
			// sale line sits flush left.
			saleParams.leftMargin = this.onlineVisible ? LiveStatisticsView.paddingPx : 0;
			this.saleCountView.requestLayout();
		}
	}
}
