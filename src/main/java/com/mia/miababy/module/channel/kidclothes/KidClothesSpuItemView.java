/*
 * Grid cell for one children's suit. It shows the suit image at the image's own aspect ratio with
 * a sale-price caption, and on tap it records a product click and opens the suit detail page by
 * children_spu_id. setData must be called before any tap, since onClick reads the stored suit.
 * setClickParam supplies the object handed to the tracker.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.KidClothesSpu;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * Description: 童装套装列表项
 *
 */
public class KidClothesSpuItemView extends LinearLayout implements View.OnClickListener {

	/**
	 * Public copy of the constructor's context, used for navigation in onClick.
	 */
	public Context context;
	private SimpleDraweeView iconView;
	private TextView titleView;
	private ProductClickParam clickParam;
	private KidClothesSpu spu;

	public KidClothesSpuItemView(Context context) {
		// Delegates with null attributes, so construction from code and from XML share one setup
		// path.
		this(context, null);
	}

	public KidClothesSpuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
		inflate(this.getContext(), R.layout.kid_clothes_spu_item_view, this);
		iconView = (SimpleDraweeView) findViewById(R.id.item_icon);
		titleView = (TextView) findViewById(R.id.item_title);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Unlike the brand tile, this sends the event without checking clickParam for null.
		EventTracker.onEventProductClick(clickParam);
		ActivityNavigator.openKidClothesSuitDetail(context, spu.children_spu_id);
	}

	public void setClickParam(ProductClickParam clickParam) {
		this.clickParam = clickParam;
	}

	public void setData(KidClothesSpu spu) {
		this.spu = spu;
		// When the price is empty the caption is left alone, so it keeps whatever text it last
		// showed.
		if (!TextUtils.isEmpty(spu.sale_price)) {
			// The price is formatted by NumberFormatUtils and then inserted into the string
			// resource's template.
			titleView.setText(ResourceUtils.getString(R.string.kid_clothes_suit_detail_sale_price, NumberFormatUtils.formatString(spu.sale_price)));
		}
		if (spu.image != null) {
			// The aspect ratio is set before the load so the drawee can size itself before the
			// image arrives. When there is no image, both steps are skipped.
			iconView.setAspectRatio(spu.image.getAspectRatio());
			ImageLoader.loadImage(spu.image.getUrl(), iconView);
		}
	}
}
