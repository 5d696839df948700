/*
 * Overlays up to two product badges: a custom mark image and a product mark image.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductMark;

public class ProductMarkView extends RelativeLayout {
	
	private SimpleDraweeView newModeMark;
    ImageView customMark;
   
	public ProductMarkView(Context context) {
		this(context, null);
	}

	public ProductMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.outlet_product_mark, this);
        newModeMark = (SimpleDraweeView) findViewById(R.id.product_mark_new_mode);
        customMark = (ImageView) findViewById(R.id.product_mark_custom);
	}
	
	public final void setMark(String customMarkImage, MYProductMark productMark) {
        // The custom mark is hidden first; loading a non-empty customMarkImage is handed to
        // ProductMarkImageListener.
        customMark.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(customMarkImage)){
            ImageLoader.load(customMarkImage, new ProductMarkImageListener(this));
        }

		// The mark view is visible whenever productMark is non-null, even when its pic is empty
		// and no image gets loaded.
		newModeMark.setVisibility(productMark == null ? View.GONE : View.VISIBLE);

        if (productMark != null && !TextUtils.isEmpty(productMark.pic)) {
			ImageLoader.display(productMark.pic, newModeMark);
		}
	}
}
