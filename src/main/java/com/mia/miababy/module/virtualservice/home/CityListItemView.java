/*
 * Row view for one city that also serves as the location header. bind shows a listed city, while
 * showLocating and setLocationData show the locating state and its result. A click passes the
 * stored city to the registered OnCitySwitchListener. It does nothing when no city or no listener
 * is set.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCity;

public final class CityListItemView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Set by bind or setLocationData; it is null until then, and null again after a failed
	 * location lookup.
	 */
	private MYCity city;

	private TextView cityNameView;
	private TextView tipView;
	private View lineView;

	private OnCitySwitchListener listener;

	public CityListItemView(Context context) {
		super(context);
		this.setBackgroundResource(R.drawable.item_white_selector);
		this.inflate(context, R.layout.city_list_item_city, this);

		cityNameView = (TextView) this.findViewById(R.id.city_list_city);
		tipView = (TextView) this.findViewById(R.id.city_list_tip);
		lineView = this.findViewById(R.id.city_list_line);
		this.setOnClickListener(this);
	}

	public final void setOnCitySwitchListener(OnCitySwitchListener listener) {
		this.listener = listener;
	}

	public final void showLocating() {
		tipView.setText(R.string.virtualservice_home_city_list_locating);
		lineView.setVisibility(View.GONE);
		// Disabling the row keeps clicks from reaching onClick while the location is being looked
		// up.
		setEnabled(false);
	}

	public final void bind(MYCity city, boolean hasLine) {
		cityNameView.setText(city.name);
		tipView.setVisibility(View.GONE);
		// The divider is drawn only when the caller says another city row follows.
		lineView.setVisibility(hasLine ? View.VISIBLE : View.GONE);

		this.city = city;
	}

	@Override
	public void onClick(View v) {
		if (city != null && listener != null) {
			listener.onCitySelected(city);
		}
	}

	public final void setLocationData(MYCity city) {
		cityNameView.setText(city != null ? city.name : null);
		tipView.setText(city != null ? R.string.virtualservice_home_city_list_current_location : R.string.virtualservice_home_city_list_location_failure);
		// Only a found city gets the 10dp left padding on its tip; the failure text starts flush.
		tipView.setPadding(city != null ? DensityUtil.dpToPx(10) : 0, 0, 0, 0);
		lineView.setVisibility(View.GONE);
		setEnabled(city != null);

		this.city = city;
	}
}
