/*
 * Screen that shows the invoice description. onCreate sets the title and hides the header's right
 * area. It then shows a loading indicator and requests the description from ShoppingApi, handing
 * the request a callback that holds this activity.
 */
package com.mia.miababy.module.shopping.checkout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;

/**
 * 发票描述
 */
public class InvoiceDescriptionActivity extends BaseActivity {

	TextView descriptionTextView;

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		// The header may be absent, so the title is set only when mHeader exists.
		if (null != mHeader){
			mHeader.getTitleTextView().setText(getString(R.string.shopping_checkout_invoice_description));
			mHeader.getRightContainer().setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_description);
		this.initTitleBar();
		// Package-visible so classes in this package that hold the activity can fill it.
		this.descriptionTextView = (TextView)this.findViewById(R.id.invoice_description_textView);
		this.showProgressLoading();
		ShoppingApi.getInvoiceDesc(new InvoiceDescriptionActivityCallback(this));
	}
}
