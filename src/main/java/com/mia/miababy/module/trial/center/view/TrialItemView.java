/*
 * Renders one trial item row. The constructor inflates the layout and looks up its child views
 * once. setItem fills them from a TrialItem each time the adapter binds or reuses the row,
 * deriving the tag icon, struck price, applicant count, quantity limit, apply button and remaining
 * time from the item's fields.
 */
package com.mia.miababy.module.trial.center.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.utils.DisplayUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TrialItem;

public final class TrialItemView extends LinearLayout {

	private SimpleDraweeView image;
	private ImageView tagIcon;
	private TextView titleView;
	private TextView priceView;
	private TextView applicantsView;
	private TextView limitView;
	private TextView applyView;
	private TextView remainingDaysView;

	/**
	 * The item last passed to setItem.
	 */
	private TrialItem item;

	public TrialItemView(Context context) {
		super(context);
		inflate(getContext(), R.layout.trial_center_list_item, this);

		image = (SimpleDraweeView) findViewById(R.id.trial_center_commodity_item_img);
		tagIcon = (ImageView) findViewById(R.id.trial_center_commodity_item_img_header);
		titleView = (TextView) findViewById(R.id.trial_center_commodity_title);

		priceView = (TextView) findViewById(R.id.trial_center_commodity_price);
		// Set once here, since the same paint is kept across rebinds of a reused row.
		priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		applicantsView = (TextView) findViewById(R.id.trial_center_commodity_number_of_applicants);
		limitView = (TextView) findViewById(R.id.trial_center_commodity_part_limit);
		applyView = (TextView) findViewById(R.id.trial_center_commodity_apply_for_probation);
		remainingDaysView = (TextView) findViewById(R.id.trial_center_commodity_remaining_days);
	}

	public final void setItem(TrialItem item) {
		this.item = item;
		// The icon is hidden for an empty tag; any non-empty tag other than "free" (in any case)
		// gets the competitive icon.
		tagIcon.setVisibility(TextUtils.isEmpty(item.tag) ? View.GONE : View.VISIBLE);
		if("free".equalsIgnoreCase(item.tag))
			tagIcon.setImageResource(R.drawable.trial_center_item_free_icon);
		else
			tagIcon.setImageResource(R.drawable.trial_center_item_competitive_icom);

		// The picture is only loaded when the item has list_img.
		if(item.list_img != null)
			ImageLoader.display(item.list_img.getUrl(), image);

		titleView.setText(item.title);

		// INVISIBLE keeps the price's space so the row layout does not shift; a sale price of "99"
		// is shown as "¥99".
		priceView.setVisibility(TextUtils.isEmpty(this.item.getSalePrice()) ? View.INVISIBLE : View.VISIBLE);
		priceView.setText(String.format("¥%s", item.getSalePrice()));
		applicantsView.setText(String.format(getContext().getString(R.string.trial_center_commodity_number), item.apply_nums));
		// The span covers characters 2 up to 2 plus the number of digits, which is exactly the
		// number after the two-character prefix. For all_nums 50 the text is "限量50份", and indices
		// 2–4, "50", are pink and 14dp.
		SpanBuilder dealSpan = new SpanBuilder("限量" + item.all_nums + "份", 2, ("" + item.all_nums).length() + 2)
				.setTextColor(getResources().getColor(R.color.trial_center_bg_pink_color)).setTextSize(DisplayUtils.dpToPx(14.0F));
		limitView.setText(dealSpan.build());

		// Only "ongoing" counts as open, in any case. "applied" shows the applied text and any
		// other status the finished text, and only open items get the pink button background.
		boolean canApply = "ongoing".equalsIgnoreCase(item.trial_status);
		if(canApply)
			applyView.setText(R.string.trial_center_apply_for_probation);
		else if("applied".equalsIgnoreCase(item.trial_status))
			applyView.setText(R.string.trial_center_probation_applied);
		else
			applyView.setText(R.string.trial_center_probation_finished);

		// The remaining-time text is blanked only for status "end"; every other status shows
		// time_limit_text.
		remainingDaysView.setText("end".equalsIgnoreCase(item.trial_status) ? "" : item.time_limit_text);

		applyView.setBackgroundColor(canApply ? getResources().getColor(R.color.trial_center_bg_pink_color) :
				getResources().getColor(R.color.trial_center_bg_white_color));

	}
}
