/*
 * Inflates the header row for IndentifyListAdapter's type 0 once per instance. Nothing in it is
 * bound to data, and getView returns it.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mia.miababy.exp.R;

public final class IndentifyHeaderView {

	private View view;
	private Context context;
	
	public IndentifyHeaderView(Context context) {
		this.context = context;
		this.view = LayoutInflater.from(this.context).inflate(R.layout.wechat_pay_indentify_listview_header, null);
	}
	
	public final View getView() {
	    return this.view;
	}
}
