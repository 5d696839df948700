/*
 * Two-tab indicator for the ranking pages. It inflates its layout, makes the hot and dark-horse
 * titles clickable and restyles them when one is selected. A click first asks the listener to
 * switch pages and then restyles the tabs. selectTab is public, so other code can restyle the tabs
 * without a click.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class TopListIndicatorView extends FrameLayout implements View.OnClickListener {

	private RelativeLayout hotDiscussLayout;
	private TextView hotTitleView;
	private TextView darkTitleView;
	private View hotBottomLine;
	private View darkBottomLine;
	private View bottomLine;
	/**
	 * The listener may be null, in which case a click only restyles the tabs.
	 */
	private ChannelPageCallback listener;

	public TopListIndicatorView(Context context) {
		this(context, null);
	}

	public TopListIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout is inflated into this view first, because the findViewById lookups below
		// depend on its ids.
		inflate(getContext(), R.layout.toplist_indicator, this);
		this.setBackgroundResource(R.color.white);
		hotDiscussLayout = (RelativeLayout) this.findViewById(R.id.hotDiscuss);
		hotTitleView = (TextView) this.findViewById(R.id.hotTitle);
		hotTitleView.setOnClickListener(this);
		hotBottomLine = findViewById(R.id.hotBottomLine);

		darkTitleView = (TextView) this.findViewById(R.id.darkTitle);
		darkTitleView.setOnClickListener(this);
		darkBottomLine = findViewById(R.id.darkBottomLine);

		bottomLine = findViewById(R.id.topIndicatorBottomLine);
	}

	/**
	 * Index 0 selects the hot tab and any other value selects the dark-horse tab. The selected tab
	 * gets color 0xFFFF1A3E, 15sp text, its selected icon and a visible underline. The other tab
	 * gets 0xFF5B5B5B, 14sp text and its plain icon. Its underline is set to INVISIBLE, which
	 * keeps its space in the layout.
	 */
	public final void selectTab(int index) {
		if (index == 0) {
			hotTitleView.setTextColor(0xFFFF1A3E);
			hotTitleView.setTextSize(15.0F);
			hotTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toplist_hot_selected_icon, 0, 0, 0);
			hotBottomLine.setVisibility(View.VISIBLE);

			darkTitleView.setTextColor(0xFF5B5B5B);
			darkTitleView.setTextSize(14.0F);
			darkTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toplist_darkhorse_icon, 0, 0, 0);
            darkBottomLine.setVisibility(View.INVISIBLE);
		}else {
			hotTitleView.setTextColor(0xFF5B5B5B);
			hotTitleView.setTextSize(14.0F);
			hotTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toplist_hot_icon, 0, 0, 0);
            hotBottomLine.setVisibility(View.INVISIBLE);

			darkTitleView.setTextColor(0xFFFF1A3E);
			darkTitleView.setTextSize(15.0F);
			darkTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toplist_darkhorse_selected_icon, 0, 0, 0);
			darkBottomLine.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.hotTitle:
				if (listener != null) {
					// The page switch is requested before the tab is restyled.
					listener.showHotPage();
				}
				selectTab(0);
				break;
			case R.id.darkTitle:
				if (listener != null) {
					listener.showDarkPage();
				}
				selectTab(1);
				break;
		}
	}

	public void setIndicatorListener(ChannelPageCallback listener) {
		this.listener = listener;
	}

}
