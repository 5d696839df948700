/*
 * Holds one order row's child views so getView looks them up once per inflated row.
 */
package com.mia.miababy.module.order.list;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

final class OrderListRowHolder {
	 TextView codeView;
	 TextView priceView;
	 TextView timeView;
	 SimpleDraweeView productImage;
	 CheckBox checkBox;
	 LinearLayout mainView;
}
