/*
 * Section header row of the city list, inflating its own layout and showing one title string set
 * through setData.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public final class CityListSectionView extends FrameLayout {

	private TextView titleView;

	public CityListSectionView(Context context) {
		super(context);
		this.inflate(context, R.layout.city_list_item_section, this);
		titleView = (TextView) this.findViewById(R.id.city_list_section);
	}

	public final void setData(String title) {
		titleView.setText(title);
	}
}
