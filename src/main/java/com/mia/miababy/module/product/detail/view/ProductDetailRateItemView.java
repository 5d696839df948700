/*
 * Shows one review card: the first photo, a photo-count badge when there are several photos, the
 * review text cut to three lines, and the reviewer's icon, nickname and expert crown. bindRate
 * fills these views and installs a RateClickListener carrying the review and its position, so each
 * bind replaces the previous click handler.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductRate;

public class ProductDetailRateItemView extends LinearLayout {

	private SimpleDraweeView imageView;
	private SimpleDraweeView userIcon;
	private TextView imageNumText;
	private TextView userName;
	private View crown;
	private MiaTextView contentText;

	public ProductDetailRateItemView(Context context) {
		this(context, null);
	}

	public ProductDetailRateItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProductDetailRateItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOrientation(LinearLayout.HORIZONTAL);
		// The half-dp padding inside the photo-shape background leaves a thin edge of that
		// background showing around the content.
		int p = DensityUtil.dpToPx(0.5f);
		this.setBackgroundResource(R.drawable.product_photo_shape);
		this.setPadding(p,p,p,p);

		inflate(getContext(), R.layout.product_detail_new_rate_item_view, this);
		this.imageView = (SimpleDraweeView) findViewById(R.id.product_detail_rate_image);
		this.imageNumText = (TextView) findViewById(R.id.image_num);
		this.userIcon = (SimpleDraweeView) findViewById(R.id.product_detail_rate_user_icon);
		this.userName = (TextView) findViewById(R.id.product_detail_rate_user_name);
		this.crown = findViewById(R.id.crownIcon);
		this.contentText = (MiaTextView) findViewById(R.id.product_detail_rate_content);
	}

	public final void bindRate(MYProductRate rate, int position) {
		// A null rate changes nothing, so the card keeps whatever the previous bind showed.
		if (rate != null) {
			ImageLoader.display(rate.getFirstPic(), this.imageView);
			this.imageView.setVisibility(TextUtils.isEmpty(rate.getFirstPic()) ? GONE : VISIBLE);

			// The count appears only for two or more photos: 3 photos give num 3, while 0 or 1
			// photos hide the badge and format 0 into its text.
			boolean noMultpicPic = rate.pic == null || rate.pic.isEmpty() || rate.pic.size() == 1;
			this.imageNumText.setVisibility(noMultpicPic ? GONE : VISIBLE);
			int num = noMultpicPic ? 0 : rate.pic.size();
			this.imageNumText.setText(ResourceUtils.getString(R.string.product_detail_rate_image_num, num));

			this.contentText.setText(TextUtils.isEmpty(rate.content) ? "" : rate.content);
			this.contentText.setMaxLines(3);

			// Without user_info, the icon, name and crown keep the values from the previous bind,
			// which matters when the view is reused.
			if (rate.user_info != null) {
				ImageLoader.display(rate.user_info.icon, this.userIcon);
				this.userName.setText(rate.user_info.nickname);
				this.crown.setVisibility(rate.user_info.isExpert() ? View.VISIBLE : View.GONE);
			}

            // A new listener is created on each bind, so it always carries the current rate and
            // position.
            this.setOnClickListener(new RateClickListener(this, rate, position));
		}
	}
}
