/*
 * Shows one navigation cell of fixed height and weight 1, with a title and subtitle taken from one
 * HomeNavigationSaleAd, both in one parsed text color over a rounded background. bindData stores
 * the ad's link_url in this view's tag. onClick reads that tag back, opens the link and then
 * notifies the optional OnNavigationItemClickListener, so bindData must run before a tap, or the
 * tag is still empty.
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

public class NavigationDoubleTextDiffSizeItemView extends LinearLayout implements View.OnClickListener {

	private TextView titleView;
	private TextView subTitleView;
	private OnNavigationItemClickListener clickListener;

	public NavigationDoubleTextDiffSizeItemView(Context context) {
		this(context, null);
	}

	public NavigationDoubleTextDiffSizeItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NavigationDoubleTextDiffSizeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		inflate(getContext(), R.layout.home_navigation_double_text_diff_size_item, this);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		// Height 43dp and weight 1 let several cells split a row evenly. NavigationItemListView
		// sets the same params again when it adds the cell.
		LinearLayout.LayoutParams layoutParams = new LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dpToPx(43));
		layoutParams.weight = 1;
		setLayoutParams(layoutParams);

		titleView = (TextView) findViewById(R.id.title);
		subTitleView = (TextView) findViewById(R.id.subTitle);

		setOnClickListener(this);
	}

	public final void bindData(HomeNavigationSaleAd saleAd) {
		titleView.setText(saleAd.title);
		subTitleView.setText(saleAd.subtitle);
		// 0 is passed as the fallback color, and both text lines share this one value.
		int color = AppUtils.parseColor(saleAd.word_color, 0);
		titleView.setTextColor(color);
		subTitleView.setTextColor(color);
        setTag(saleAd.link_url);

		// A new GradientDrawable is built on every bind: fill from bg_color, corners rounded by
		// 3dp. Rebinding replaces the old background instead of changing it.
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(AppUtils.parseColor(saleAd.bg_color, 0));
		drawable.setCornerRadius(UIUtils.dpToPx(3));
		setBackgroundDrawable(drawable);
	}

	@Override
	public void onClick(View v) {
        // Opens the link saved by bindData. The listener is called only after navigation has been
        // started.
        ActivityNavigator.openUrlOrScheme(getContext(), (String) getTag());
		if (clickListener != null) {
			clickListener.onItemClick();
		}
	}

	public void setOnNavigationItemClickListener(OnNavigationItemClickListener listener) {
		clickListener = listener;
	}
}
