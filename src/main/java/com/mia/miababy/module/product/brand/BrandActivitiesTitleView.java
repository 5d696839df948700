/*
 * Horizontal, centered header row that shows a brand's activity count inside a formatted title
 * string, coloring the count with the app color.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;

public final class BrandActivitiesTitleView extends LinearLayout {

	private TextView titleView;

	public BrandActivitiesTitleView(Context context) {
		super(context);
		inflate(getContext(), R.layout.brand_activities_title, this);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);

        this.titleView = (TextView) this.findViewById(R.id.brandActivitiesTitle);
	}

	public final void setData(String totalActivities) {
		// An empty or null count leaves whatever text the view already had. The span covers
		// characters 0 up to the count's length, so for "12" only the first two characters of the
		// formatted title are colored.
		if(!TextUtils.isEmpty(totalActivities)){
			SpanBuilder spanBuilder = new SpanBuilder(ResourceUtils.getString(R.string.brand_activities_title, totalActivities), 0, totalActivities.length());
			SpannableString title = spanBuilder.foregroundColor(R.color.app_color).build();
			titleView.setText(title);
		}
	}
}
