/*
 * Lays out a row of equal-width buy buttons built from the sale info's button list for a given
 * sku, and forwards each tap with its button info to a listener. setSaleInfo rebuilds the children
 * and keeps the list in buttonInfos. onClick maps the tapped child back to its entry by child
 * index, which relies on children being added in list order. Set showFirstOnly and ownByDialog
 * before calling setSaleInfo, because they are read only while buttons are built.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.ProductBuyButtonInfo;

import java.util.ArrayList;

public class ProductBuyNewButtonView extends LinearLayout implements View.OnClickListener {
    private OnBuyButtonClickListener clickListener;
	private ArrayList<ProductBuyButtonInfo> buttonInfos;
    private boolean ownByDialog;
    private boolean showFirstOnly;

    public ProductBuyNewButtonView(Context context) {
		this(context, null);
	}

	public ProductBuyNewButtonView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProductBuyNewButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOrientation(HORIZONTAL);
	}

    /**
     * A null info adds no child, so the index match in onClick holds only when the list has no
     * null entries.
     */
    private void setButtonData(ProductBuyButtonInfo info) {
		if (info != null) {
			ProductDetailBuyButtonItemView itemView = new ProductDetailBuyButtonItemView(getContext());
            itemView.setOwnByDialog(this.ownByDialog);
			itemView.setData(info);
			itemView.setTag(info);
			// Buttons marked isNotClick are disabled, so a tap on them does not reach onClick.
			itemView.setEnabled( ! info.isNotClick());
			itemView.setOnClickListener(this);

			// Width 0 with weight 1 gives every button an equal share of the row's width.
			addView(itemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}

	/**
	 * Re-applies each child's stored info; the cast requires every child to be a
	 * ProductDetailBuyButtonItemView, which holds while children are added only by setButtonData.
	 */
	public final void refreshButtons() {
		if (this.getChildCount() > 0) {
			for (int i = 0; i < this.getChildCount(); i++) {
				ProductDetailBuyButtonItemView buyButtonItemView = (ProductDetailBuyButtonItemView) this.getChildAt(i);
				buyButtonItemView.bindInfo();
			}
		}
	}

	public final void setSaleInfo(MYProductDetailSaleInfo saleInfo, String skuId) {
		if (saleInfo != null) {
			ArrayList<ProductBuyButtonInfo> infos = saleInfo.getBuyButtonList(skuId);
			// A null or empty list keeps the current buttons and their buttonInfos.
			if (infos != null && ! infos.isEmpty()) {
				this.buttonInfos = infos;
				removeAllViews();
                if (this.showFirstOnly) {
                    // With showFirstOnly only one child is created, and it still matches index 0
                    // of buttonInfos in onClick.
                    this.setButtonData(buttonInfos.get(0));
                } else {
                    for (ProductBuyButtonInfo buttonInfo : buttonInfos) {
                        this.setButtonData(buttonInfo);
                    }
                }
			}
		}
	}

    public final void setShowFirstOnly(boolean showFirstOnly) {
        this.showFirstOnly = showFirstOnly;
    }

	@Override
	public void onClick(View v) {
        if (this.clickListener != null) {
            // indexOfChild(v) is the child's position, which matches its position in buttonInfos.
            this.clickListener.onBuyButtonClick(v, this.buttonInfos.get(indexOfChild(v)));
        }
	}
	
	public void setOnProductBuyButtonClickListener(OnBuyButtonClickListener listener) {
		this.clickListener = listener;
	}

    public void setOwnByDialog(boolean ownByDialog) {
        this.ownByDialog = ownByDialog;
    }
}
