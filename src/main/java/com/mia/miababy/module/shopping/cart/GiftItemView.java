/*
 * Builds and fills one row of the gift choice list: image, sold-out or short-stock flag, title,
 * quantity and price. It is not a View itself; getView returns the inflated root, which
 * GiftListAdapter stores and reuses through the view tag. setGroup must be called before
 * bindProduct, because both the stock check and the quantity label read the group's promotion and
 * rows. bindProduct hides the image, flag and info block when given null.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartItemGroup;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.Iterator;

public final class GiftItemView {

	private Context context;
	/**
	 * checkBox and selectLayout are public so the adapter can set the check state and the row
	 * click handler.
	 */
	public CheckBox checkBox;
	public RelativeLayout selectLayout;
	private RelativeLayout giftInfoLayout;
	private SimpleDraweeView imageView;
	private TextView soldOutText;
	private TextView titleText;
	private TextView amountText;
	private TextView priceText;
	private View rootView;
	private MYCartItemGroup group;

    public GiftItemView(Context context) {
        this.context = context;
		// Inflated without a parent, so the root's layout_* attributes are not applied.
		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.choose_gift_list_item, null);
		this.imageView = ((SimpleDraweeView)this.rootView.findViewById(R.id.gift_image));
        this.soldOutText = ((TextView)this.rootView.findViewById(R.id.sellout_image));
        this.titleText = ((TextView)this.rootView.findViewById(R.id.giftTitle));
        this.amountText = ((TextView)this.rootView.findViewById(R.id.gift_amount));
        this.priceText = ((TextView)this.rootView.findViewById(R.id.gift_price));
        this.checkBox = ((CheckBox)this.rootView.findViewById(R.id.gift_checkBox));
        this.giftInfoLayout = ((RelativeLayout)this.rootView.findViewById(R.id.gift_info));
        this.selectLayout = ((RelativeLayout)this.rootView.findViewById(R.id.select_gift_layout));
	}

    /**
     * Computes the quantity shown next to the gift. For Normal_Gift it is the sum of quantities of
     * the selected rows, capped at the gift stock: selected rows of 2 and 3 with stock 4 give
     * min(5, 4) = 4. For Full_Gift it is 1 unless the gift is sold out. Any other type gives 0,
     * which leaves the label empty.
     */
    private int computeGiftCount(MYProductInfo productInfo) {
        MYPromotion promotion = this.group.promotion;
        int giftCount = 0;
        if (promotion.type == MYPromotion.PromotionType.Normal_Gift) {
            int itemCount = 0;
            Iterator<MYCartRow> rowIterator = group.items.iterator();
            while (rowIterator.hasNext()) {
                MYCartRow row = rowIterator.next();
                if (row.isSelected()) {
                    itemCount += row.item_quantity.intValue();
                }
            }
            giftCount = Math.min(itemCount, productInfo.getStockQuantity());
        } else if (promotion.type == MYPromotion.PromotionType.Full_Gift && !productInfo.isSoldOut()) {
            giftCount = 1;
        }
        return giftCount;
    }

	public final View getView() {
		return this.rootView;
	}

    public final void setGroup(MYCartItemGroup group) {
        this.group = group;
    }

    public final void bindProduct(MYProductInfo productInfo) {
        if (productInfo != null) {
            // All three parts are made visible first, since a recycled row may have been hidden by
            // an earlier null bind.
            this.imageView.setVisibility(View.VISIBLE);
            this.soldOutText.setVisibility(View.VISIBLE);
            this.giftInfoLayout.setVisibility(View.VISIBLE);
            // Only the first picture is shown; with none, a placeholder is used.
            if (productInfo.pic != null && !productInfo.pic.isEmpty()) {
                ImageLoader.load(productInfo.pic.get(0), this.imageView);
            } else {
                this.imageView.setImageResource(R.drawable.place_holder);
            }
            if (productInfo.isSoldOut()) {
                this.soldOutText.setVisibility(View.VISIBLE);
                this.soldOutText.setBackgroundResource(R.drawable.cart_gift_product_sellout_flag_shape);
                this.soldOutText.setText(R.string.shopping_cart_gift_sell_out_in_dialog);
                this.titleText.setTextColor(DensityUtil.getColor(R.color.Color_999999));
            } else {
                // For normal gifts the stock must cover the quantity of all rows in the group
                boolean stockEnough = true;
                MYPromotion promotion = this.group.promotion;
                if (promotion.type == MYPromotion.PromotionType.Normal_Gift) {
                    // Unlike computeGiftCount, every row counts here, selected or not: rows of 2
                    // and 3 with stock 4 mark the gift as short even if only one row is selected.
                    int itemCount = 0;
                    Iterator<MYCartRow> rowIterator = group.items.iterator();
                    while (rowIterator.hasNext()) {
                        MYCartRow row = rowIterator.next();
                        itemCount += row.item_quantity.intValue();
                    }
                    stockEnough = itemCount <= productInfo.getStockQuantity();
                }
                if (!stockEnough) {
                    this.soldOutText.setVisibility(View.VISIBLE);
                    this.soldOutText.setBackgroundResource(R.drawable.cart_gift_product_not_enough_shape);
                    this.soldOutText.setText(R.string.shopping_cart_gift_not_enough_in_dialog);
                    this.titleText.setTextColor(DensityUtil.getColor(R.color.Color_333333));
                } else {
                    this.titleText.setTextColor(DensityUtil.getColor(R.color.Color_333333));
                    this.soldOutText.setVisibility(View.GONE);
                }
            }
            // A count of 0 leaves the label empty rather than showing x0.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            int giftCount = this.computeGiftCount(productInfo);
            if (giftCount > 0) {
                ssb.append(" x").append(String.valueOf(giftCount));
            }
            this.amountText.setText(ssb.toString());
            this.titleText.setText(productInfo.name);
            this.priceText.setText(this.context.getString(R.string.shopping_cart_rmb_flag) + NumberFormatUtils.format(productInfo.sale_price));
        } else {
            this.imageView.setVisibility(View.GONE);
            this.soldOutText.setVisibility(View.GONE);
            this.giftInfoLayout.setVisibility(View.GONE);
        }
    }
}
