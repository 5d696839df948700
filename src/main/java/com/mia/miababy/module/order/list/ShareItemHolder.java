/*
 * Holds the views of one share-list row and binds a ShareItemInfo to them: picture, name, pay
 * price and a struck-through sale price when that price is higher. A tap flips the holder's
 * checked flag, swaps the checkbox image and reports the new state, item id and bound position to
 * the listener the adapter set.
 */
package com.mia.miababy.module.order.list;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ShareItemInfo;
import com.mia.miababy.utils.NumberFormatUtils;

public final class ShareItemHolder implements View.OnClickListener {
	public View itemView;
	public ImageView clickIcon;
	public SimpleDraweeView productImage;
	public TextView titleView;
	public TextView payPriceView;
	public TextView salePriceView;

	public ShareItemInfo itemData;

	private ShareItemSelectListener listener;

	/**
	 * Price prefixes are read once from resources, and the formatted numbers are appended after
	 * them.
	 */
	private final String payPriceFormat;
	private final String salePriceFormat;

	/**
	 * Starts true so a new row appears selected, matching the adapter selecting every item in
	 * setItems. The adapter sets it again on each bind, so a recycled row toggles from its new
	 * position's state.
	 */
	boolean checked = true;
	/**
	 * The position from the last bindData; it is reported on click so the adapter updates the
	 * right entry in its position set.
	 */
	private int position;

	public ShareItemHolder(View itemView) {
        this.itemView = itemView;
        this.payPriceFormat = itemView.getContext().getResources().getString(R.string.sharePayPrice);
        this.salePriceFormat = itemView.getContext().getResources().getString(R.string.shareSalePrice);

        this.clickIcon = (ImageView) itemView.findViewById(R.id.clickIcon);
        this.productImage = (SimpleDraweeView) itemView.findViewById(R.id.productImage);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.payPriceView = (TextView) itemView.findViewById(R.id.payPrice);
        this.salePriceView = (TextView) itemView.findViewById(R.id.salePrice);

        // setFlags replaces all of the paint's flags with STRIKE_THRU_TEXT_FLAG.
        salePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.itemView.setOnClickListener(this);
    }
	
	public final void bindData(ShareItemInfo itemData, int position) {
        this.position = position;
		this.itemData = itemData;

		ImageLoader.loadImage(itemData.itemPic, productImage);
		this.titleView.setText(itemData.itemName);

        // Both prices go through the same formatter, and the comparison parses those formatted
        // strings. For example, paying 59 against a sale price of 99 shows the sale price, while
        // 99 against 99 hides it.
        String payPriceString = NumberFormatUtils.formatString(itemData.payPrice);
        String salePriceString = NumberFormatUtils
                .formatString(itemData.salePrice);
        this.payPriceView.setText(this.payPriceFormat + payPriceString);
        if (Double.parseDouble(payPriceString) >= Double
                .parseDouble(salePriceString)) {
            this.salePriceView.setVisibility(View.GONE);
        } else {
            this.salePriceView.setVisibility(View.VISIBLE);
            this.salePriceView.setText(this.salePriceFormat + salePriceString);
        }
    }

    public void setListener(ShareItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
	public void onClick(View v) {
		// The flag is flipped before the listener runs, so the listener gets the new state. A
		// checked row becomes false, and the adapter then removes its id and position.
		this.checked = !this.checked;
        if (this.checked) {
            this.clickIcon.setImageResource(R.drawable.checkbox_selected);
        } else {
            this.clickIcon.setImageResource(R.drawable.checkbox_unselected);
        }
        // With no listener, the checkbox still toggles on screen but no selection set changes.
        if (this.listener != null) {
            this.listener.onSelectionChanged(this.checked, itemData.itemId, this.position);
        }
    }
}
