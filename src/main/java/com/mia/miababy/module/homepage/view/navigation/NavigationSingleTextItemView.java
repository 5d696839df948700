/*
 * Shows one single-line navigation cell: a centered title from a HomeNavigationSaleAd in its
 * parsed word color, on a rounded bg_color background. bindData puts the ad's link_url in the
 * view's tag. A tap opens that link and then notifies the optional OnNavigationItemClickListener,
 * so the cell must be bound first.
 */
package com.mia.miababy.module.homepage.view.navigation;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.utils.UIUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HomeNavigationSaleAd;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

public class NavigationSingleTextItemView extends LinearLayout implements View.OnClickListener {

	private TextView titleView;
	private OnNavigationItemClickListener clickListener;

	public NavigationSingleTextItemView(Context context) {
		this(context, null);
	}

	public NavigationSingleTextItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NavigationSingleTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		inflate(getContext(), R.layout.home_navigation_single_text_item, this);
		setGravity(Gravity.CENTER);
		// The 43dp height and weight 1 match the two-line cells, so rows of any type have equal
		// height and equal widths.
		LinearLayout.LayoutParams layoutParams = new LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dpToPx(43));
		layoutParams.weight = 1;
		setLayoutParams(layoutParams);

		titleView = (TextView) findViewById(R.id.title);

		setOnClickListener(this);
	}

	public final void bindData(HomeNavigationSaleAd saleAd) {
		titleView.setText(saleAd.title);
		// 0 is the fallback passed to parseColor.
		int color = AppUtils.parseColor(saleAd.word_color, 0);
		titleView.setTextColor(color);
        setTag(saleAd.link_url);

		// A new drawable with 3dp corners replaces the background on every bind.
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(AppUtils.parseColor(saleAd.bg_color, 0));
		drawable.setCornerRadius(UIUtils.dpToPx(3));
		setBackgroundDrawable(drawable);
	}

	@Override
	public void onClick(View v) {
        // Link comes from the tag set in bindData. Listener is called after navigation starts.
        ActivityNavigator.openUrlOrScheme(getContext(), (String) getTag());
		if (clickListener != null) {
			clickListener.onItemClick();
		}
	}

	public void setOnNavigationItemClickListener(OnNavigationItemClickListener listener) {
		clickListener = listener;
	}
}
