/*
 * Shows a groupon description image sized by its aspect ratio, with a rule text that opens a link.
 * onDataChanged casts the bound item to GrouponNoteItem and stores it in the package-visible
 * grouponData field. ProductGrouponRuleClickListener reads that field when the rule text is
 * tapped.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.product.detail.data.GrouponNoteItem;

public final class ProductGrouponDescView extends ProductItemBaseView {

	private SimpleDraweeView descImage;
	/**
	 * The field is package-visible so the rule click listener can read the note url; it stays null
	 * until the first data bind.
	 */
	GrouponNoteItem grouponData;
	private TextView ruleText;

	public ProductGrouponDescView(Context context) {
        super(context);

        this.descImage = (SimpleDraweeView) this.findViewById(R.id.product_detail_groupon_desc_iamge);
        
        this.ruleText = (TextView) this.findViewById(R.id.product_detail_groupon_rule);
        this.ruleText.setOnClickListener(new ProductGrouponRuleClickListener(this));
    }

	@Override
	protected void onDataChanged() {
		this.grouponData = (GrouponNoteItem) this.itemData;
		// The aspect ratio is set before the image loads so the view has its final height at once;
		// grouponNote and its pic must not be null.
		this.descImage.setAspectRatio(this.grouponData.grouponNote.pic.getAspectRatio());
		ImageLoader.display(this.grouponData.grouponNote.pic.getUrl(), this.descImage);
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.product_detail_groupon_desc;
	}
	
}
