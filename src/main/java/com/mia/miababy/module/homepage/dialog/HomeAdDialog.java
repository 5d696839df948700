/*
 * Shows a screen-width popup ad image that opens the ad's URL when tapped. setAd or setImageAd
 * must be called before show, because onCreate reads the ad's image; the mode flags they set
 * decide click tracking here and what HomeAdDismissListener records on dismiss.
 */
package com.mia.miababy.module.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYHomeAd;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class HomeAdDialog extends Dialog implements View.OnClickListener {
	private SimpleDraweeView adImage;
	MYHomeAd ad;
	private View closeButton;
	boolean adMode;
	boolean imageMode;

	public HomeAdDialog(Context context) {
		super(context, R.style.pink_dialog);
	}

	public final Dialog setAd(MYHomeAd ad) {
		this.ad = ad;
		this.adMode = true;
		return this;
	}

	/**
	 * Wraps a bare image and link in a new MYHomeAd with show_close set to 1, in image mode.
	 */
	public final Dialog setImageAd(MYImage image, String url) {
		this.ad = new MYHomeAd();
		this.ad.show_close = 1;
		this.ad.image = image;
		this.ad.url = url;
		this.imageMode = true;
		return this;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.ad_image:
				if (this.ad != null) {
					// Only ads set through setAd are tracked; every tap on the image dismisses,
					// with or without an ad.
					if (this.adMode) {
						EventTracker.onEventHomeCenteredAdClick(this.ad.url);
					}
					ActivityNavigator.openUrlOrScheme(this.getContext(), this.ad.url);
				}
				this.dismiss();
				break;
			case R.id.ad_close:
				this.dismiss();
				break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_home_centered_ad);
		this.getWindow().getAttributes().width = DensityUtil.getScreenWidth();
		this.adImage = (SimpleDraweeView) this.findViewById(R.id.ad_image);
		this.closeButton = this.findViewById(R.id.ad_close);
		this.adImage.setOnClickListener(this);
		this.closeButton.setOnClickListener(this);
		// Image pixel sizes are halved and then taken as dp, e.g. a 750x400 image becomes 375x200
		// dp before conversion to pixels; integer division drops the half, so 751 also gives 375.
		int width = DensityUtil.dpToPx(this.ad.image.getWidth() / 2);
		int height = DensityUtil.dpToPx(this.ad.image.getHeight() / 2);
		// When wider than the screen, the image takes the screen width and its height follows its
		// aspect ratio.
		if (width > DensityUtil.getScreenWidth()) {
			DensityUtil.setViewSize(this.adImage, DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
			this.adImage.setAspectRatio(this.ad.image.getAspectRatio());
		} else {
			DensityUtil.setViewSize(this.adImage, width, height);
		}
		ImageLoader.load(this.ad.image.getUrl(), this.adImage);

		// When showClose is false the button is hidden and back cannot cancel, so the dialog stays
		// until the image is tapped or dismiss is called.
		this.closeButton.setVisibility(this.ad.showClose() ? View.VISIBLE : View.GONE);
		this.setCancelable(this.ad.showClose());
		this.setCanceledOnTouchOutside(false);
		this.setOnDismissListener(new HomeAdDismissListener(this));
	}

}
