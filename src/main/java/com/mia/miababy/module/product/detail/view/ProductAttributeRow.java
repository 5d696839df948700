/*
 * Table row that shows one attribute as a key and a value. When the attribute carries detail text,
 * the value gets a trailing icon, and tapping the value opens a dialog with the key as title and
 * the detail as message.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAttribute;
import com.mia.miababy.uiwidget.MYAlertDialog;

public final class ProductAttributeRow extends TableRow implements View.OnClickListener {
	private TextView keyText;
	private TextView valueText;
	private MYAttribute attribute;

	public ProductAttributeRow(Context context) {
		super(context);
		inflate(context, R.layout.product_detail_table_row, this);
		this.keyText = (TextView) findViewById(R.id.key);
		this.valueText = (TextView) findViewById(R.id.value);
		this.valueText.setOnClickListener(this);
	}

	public final void applyStyle() {
		// Adds 2dp of extra line spacing and a 1.5 line-height multiplier to the value text.
		this.valueText.setLineSpacing(DensityUtil.dpToPx(2.0F), 1.5F);
		this.valueText.setPadding(0, 0, 0, DensityUtil.dpToPx((float) getResources().getDimensionPixelSize(R.dimen.product_detail_table_row)));
	}

	public final void onClick(View view) {
		// Empty or null detail makes the tap a no-op, which matches the row showing no icon.
		if (!TextUtils.isEmpty(this.attribute.detail)) {
			new MYAlertDialog(getContext()).setTitle(this.attribute.key).setMessage(this.attribute.detail).show();
		}
	}

	public final void setData(MYAttribute attribute) {
		this.attribute = attribute;
		if (this.attribute != null) {
			String key = this.attribute.key;
			this.keyText.setText(key);
			this.valueText.setText(this.attribute.value);
			// Resource id 0 clears the end drawable, so a reused row drops the icon when the new
			// attribute has no detail.
			int drawableRes = TextUtils.isEmpty(this.attribute.detail) ? 0 : R.drawable.icon_product_detail_table_row;
			this.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
		}
	}
}
