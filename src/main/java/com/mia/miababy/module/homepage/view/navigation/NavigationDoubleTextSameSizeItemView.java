/*
 * Shows one navigation cell with a title and subtitle from a HomeNavigationSaleAd, using the
 * same-size two-line layout, one shared text color and a rounded background. bindData saves the
 * ad's link_url as this view's tag. A tap opens that link and then calls the optional
 * OnNavigationItemClickListener, so the cell must be bound before it can open anything.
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

public class NavigationDoubleTextSameSizeItemView extends LinearLayout implements View.OnClickListener {

	private TextView titleView;
	private TextView subTitleView;
	private OnNavigationItemClickListener clickListener;

	public NavigationDoubleTextSameSizeItemView(Context context) {
		this(context, null);
	}

	public NavigationDoubleTextSameSizeItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NavigationDoubleTextSameSizeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		inflate(getContext(), R.layout.home_navigation_double_text_same_size_item, this);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		// The 43dp height and weight 1 match the other cell types, so mixed rows line up.
		LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dpToPx(43));
		layoutParams.weight = 1;
		setLayoutParams(layoutParams);

		titleView = (TextView) findViewById(R.id.title);
		subTitleView = (TextView) findViewById(R.id.subTitle);

		setOnClickListener(this);
	}

	public final void bindData(HomeNavigationSaleAd saleAd) {
		titleView.setText(saleAd.title);
		subTitleView.setText(saleAd.subtitle);
		// Both lines share one color. 0 is the fallback handed to parseColor.
		int color = AppUtils.parseColor(saleAd.word_color, 0);
		titleView.setTextColor(color);
		subTitleView.setTextColor(color);
        setTag(saleAd.link_url);

		// Each bind creates a fresh drawable with the bg_color fill and 3dp corners rather than
		// changing the previous one.
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(AppUtils.parseColor(saleAd.bg_color, 0));
		drawable.setCornerRadius(UIUtils.dpToPx(3));
		setBackgroundDrawable(drawable);
	}

	@Override
	public void onClick(View v) {
        // The tag set in bindData supplies the link. Listener notification follows navigation.
        ActivityNavigator.openUrlOrScheme(getContext(), (String) getTag());
		if (clickListener != null) {
			clickListener.onItemClick();
		}
	}

	public void setOnNavigationItemClickListener(OnNavigationItemClickListener listener) {
		clickListener = listener;
	}
}
