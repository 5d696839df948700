/*
 * Shows one bought product linked to a post as an image, a name and a styled price. setData fills
 * the views and sizes the image, and setListener supplies the listener. A tap opens a delete
 * confirmation that receives this view, but only after both setData and setListener have been
 * called.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.module.sns.publish.other.DialogUtils;
import com.mia.miababy.utils.NumberFormatUtils;

public class PublishRelationProductView extends LinearLayout implements View.OnClickListener{

	private SimpleDraweeView image;
	public TextView nameText;
	public TextView priceText;
	/**
	 * Converted from dp once when the class loads, so every instance uses the same 90 dp square
	 * with 5 dp side margins.
	 */
	private static final int itemSize = DensityUtil.dpToPx(90f);
	private static final int itemMargin = DensityUtil.dpToPx(5f);
	/**
	 * Package-visible and set only by setData. It stays null until then, which makes taps do
	 * nothing.
	 */
	MYBoughtRecord boughtRecord;
    ProductSelectListener deleteListener;
	
	public PublishRelationProductView(Context context) {
		this(context, null);
	}

	public PublishRelationProductView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		inflate(context, R.layout.publish_relation_product_view, this);
		image = (SimpleDraweeView) findViewById(R.id.publish_relation_product_image);
		nameText = (TextView) findViewById(R.id.publish_relation_product_name);
		priceText = (TextView) findViewById(R.id.publish_relation_product_price);
        setOnClickListener(this);
	}

    @Override
    public void onClick(View v) {
        // Both a record and a listener are required, so a tap on an empty or unwired view is
        // ignored.
        if(boughtRecord != null && deleteListener != null){
            DialogUtils.showMessageDialog(getContext(), new ProductRemoveConfirmListener(this), getContext().getString(R.string.relation_product_delete_title), getContext().getString(R.string.relation_product_delete_tip));
        }
    }

    /**
     * boughtRecord must be non-null, because its name, price and image are read straight away.
     */
    public void setData(MYBoughtRecord boughtRecord) {
        this.boughtRecord = boughtRecord;
        nameText.setText(boughtRecord.item_name);

        // Zero or negative prices display as "¥0", and others go through
        // NumberFormatUtils.format.
        String price = "¥" + ((boughtRecord.sale_price > 0) ? NumberFormatUtils.format(boughtRecord.sale_price) : "0");
        CharSequence ssb = new SpanBuilder(price, 0).applyStyle(1).build();
        priceText.setText(ssb);
			
		// The cast requires the image's parent in the inflated layout to be a LinearLayout. The
		// params object is edited in place to set the 90 dp size and 5 dp side margins.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
		params.width = itemSize;
		params.height = itemSize;
		params.leftMargin = itemMargin;
		params.rightMargin = itemMargin;
        ImageLoader.loadImage(boughtRecord.item_img, image);
    }

    public void setListener(ProductSelectListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
