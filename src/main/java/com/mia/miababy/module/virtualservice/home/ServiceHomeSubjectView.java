/*
 * Card for one service subject. bindSubject shows its image, name, a price with the first number
 * enlarged, and an optional recommendation block of title and note; a tap opens the subject's
 * target URL. Cards after the first get a 5dp top padding. A null subject only clears the stored
 * one, so taps then do nothing.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYServiceSubject;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ServiceHomeSubjectView extends LinearLayout implements View.OnClickListener {

	private static final int paddingPx = DensityUtil.dpToPx(5);

	private SimpleDraweeView imageView;
	private TextView nameView;
	private TextView priceView;
	private View recommendView;
	private TextView titleView;
	private TextView reasonView;
	private MYServiceSubject subject;

	public ServiceHomeSubjectView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.inflate(context, R.layout.service_home_subject, this);

		imageView = (SimpleDraweeView) this.findViewById(R.id.service_subject_image);
		nameView = (TextView) this.findViewById(R.id.service_subject_name);
		priceView = (TextView) this.findViewById(R.id.service_subject_price);
		recommendView = this.findViewById(R.id.service_subject_recommend);
		titleView = (TextView) this.findViewById(R.id.service_subject_title);
		reasonView = (TextView) this.findViewById(R.id.service_subject_reason);
		this.setOnClickListener(this);
	}

	public final void bindSubject(MYServiceSubject subject, boolean isFirst) {
		this.subject = subject;
		if (this.subject == null) {
			return;
		}

		this.setPadding(0, isFirst ? 0 : paddingPx, 0, 0);

		// The aspect ratio comes from the image, so the view takes its shape before the picture
		// loads.
		if (this.subject.image != null) {
			imageView.setAspectRatio(this.subject.image.getAspectRatio());
			ImageLoader.load(this.subject.image.getUrl(), imageView);
		}

		nameView.setText(this.subject.name);
		// INVISIBLE keeps the name's space even when there is no name.
		nameView.setVisibility(TextUtils.isEmpty(this.subject.name) ? View.INVISIBLE : View.VISIBLE);
		// A null price becomes empty, which hides the price line; a price like "从199起" shows with
		// only "199" enlarged.
		String priceString = this.subject.price != null ? this.subject.price : "";
		SpannableString spannableString = new SpannableString(priceString);
		// Enlarge the numeric part of the price
		Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(priceString);
		if (matcher.find()) {
			spannableString.setSpan(new AbsoluteSizeSpan(18, true), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		priceView.setText(spannableString);
		priceView.setVisibility(TextUtils.isEmpty(priceString) ? View.GONE : View.VISIBLE);

		titleView.setText(this.subject.recommend_title);
		titleView.setVisibility(TextUtils.isEmpty(this.subject.recommend_title) ? View.GONE : View.VISIBLE);

		reasonView.setText(this.subject.recommend_note);
		reasonView.setVisibility(TextUtils.isEmpty(this.subject.recommend_note) ? View.GONE : View.VISIBLE);
		// Reads the title view after its text was set above, so the note gets 10dp of top spacing
		// only below a title that has text.
		reasonView.setPadding(0, DensityUtil.hasText(titleView) ? DensityUtil.dpToPx(10) : 0, 0, 0);

		// The recommendation block shows when either the title or the note has text, so both
		// setText calls must come before this line.
		recommendView.setVisibility(DensityUtil.hasText(titleView) || DensityUtil.hasText(reasonView) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (subject != null) {
			ActivityNavigator.openUrlOrScheme(getContext(), subject.target_url);
		}
	}
}
