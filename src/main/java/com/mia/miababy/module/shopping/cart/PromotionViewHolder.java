/*
 * Inflates and binds the header of one promotion group in the cart: type label, title, coupon and
 * gift buttons, and the chosen gift with its count. bind stores the group and may choose a gift
 * automatically by sending /cart/chooseGift/; ChooseGiftCallback then writes giftInfo back and
 * notifies the listener. The listeners built in the constructor read group, giftInfo, listener and
 * context from this holder. So bind must run before any click, and setListener must run before the
 * callback's result can reach the cart.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartItemGroup;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.model.MYPromotion.PromotionType;
import com.mia.miababy.module.base.BaseActivity;

import java.util.Iterator;

public final class PromotionViewHolder {

	Context context;

	CartActionCallback listener;

	MYCartItemGroup group;

	/**
	 * The gift shown for the group. bind sets it, and ChooseGiftCallback sets it again on success.
	 */
	MYProductInfo giftInfo;

	private View rootView;

	private View lineView;

	private LinearLayout titleLayout;

	private TextView titleView;

	private LinearLayout giftLayout;

	private TextView giftTitleView;

	private TextView promotionTypeView;

	private TextView giftNumberView;

	private TextView chooseGiftButton;

	private TextView couponButton;

	private int position;

	public PromotionViewHolder(Context context) {
		this.context = context;
		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.cart_promotion_item, null);
		this.giftLayout = (LinearLayout) this.rootView.findViewById(R.id.gift_LinearLayout);
		this.promotionTypeView = (TextView) this.rootView.findViewById(R.id.promotionType);
		this.titleView = (TextView) this.rootView.findViewById(R.id.promotionTitle);
		this.chooseGiftButton = (TextView) this.rootView.findViewById(R.id.choose_gift_button);
		this.couponButton = (TextView) this.rootView.findViewById(R.id.choose_coupon);
		this.giftTitleView = (TextView) this.rootView.findViewById(R.id.giftTitle);
		this.giftNumberView = (TextView) this.rootView.findViewById(R.id.giftNumber);
		this.titleLayout = (LinearLayout) this.rootView.findViewById(R.id.promotionTitle_RelativeLayout);
		this.lineView = this.rootView.findViewById(R.id.promotion_line);

		this.chooseGiftButton.setOnClickListener(new PromotionGiftClickListener(this));
		this.titleView.setOnClickListener(new PromotionTitleClickListener(this));
		this.titleLayout.setOnClickListener(new PromotionLayoutClickListener(this));
	}

	/**
	 * Works out the count shown next to the gift. For Normal_Gift it is the summed quantity of the
	 * selected rows, capped at the gift's stock; for example, selected rows of 2 and 3 with stock
	 * 4 give 4. For Full_Gift it is 1 unless the gift is sold out. Any other type gives 0.
	 */
	private int getGiftQuantity(MYProductInfo giftInfo) {
		int stockQuantity;
		int count = 0;
		MYPromotion promotion = this.group.promotion;
		if (promotion.type == PromotionType.Normal_Gift) {
			for (MYCartRow myCartRow : this.group.items) {
				if (myCartRow.isSelected()) {
					stockQuantity = myCartRow.item_quantity.intValue() + count;
				} else {
					stockQuantity = count;
				}
				count = stockQuantity;
			}
			count = Math.min(count, giftInfo.getStockQuantity());
		} else if (promotion.type == PromotionType.Full_Gift && !giftInfo.isSoldOut()) {
			count = 1;
		}

		return count;
	}

	public final View getView() {
		return this.rootView;
	}

	public final void bind(MYCartItemGroup group, int position) {
		MYProductInfo myProductInfo = null;
		this.group = group;
		this.position = position;
		MYPromotion promotion = this.group.promotion;
		// Only valid promotions try to resolve a gift; for any other promotion, giftInfo ends up
		// null.
		if (promotion != null && promotion.isPromotionValid()) {
			// a previously chosen gift that is still in stock is kept without a new request
			if (TextUtils.isEmpty(promotion.seleted_gift) || promotion.gift_lists == null) {
				myProductInfo = null;
			} else {
				Iterator it = promotion.gift_lists.iterator();
				while (it.hasNext()) {
					MYProductInfo candidate = (MYProductInfo) it.next();
					if (candidate.id.equals(promotion.seleted_gift) && !candidate.isSoldOut()) {
						myProductInfo = candidate;
						break;
					}
				}
			}
			if (myProductInfo == null) {
				// choose the gift automatically when exactly one is still in stock
				if (promotion.gift_lists != null && promotion.gift_lists.size() == 1) {
					MYProductInfo onlyGift = promotion.gift_lists.get(0);
					if (!onlyGift.isSoldOut()) {
						myProductInfo = onlyGift;
					}
				} else if (promotion.gift_lists != null && promotion.gift_lists.size() > 1) {
					// Counts the in-stock gifts while giftInfo keeps the last in-stock one seen,
					// because a sold-out gift reuses the previous value. For example, [sold-out A,
					// B, sold-out C] gives i = 1 and giftInfo = B, so B is chosen.
					int i = 0;
					MYProductInfo giftInfo = null;
					for (MYProductInfo gift : promotion.gift_lists) {
						if (gift.isSoldOut()) {
							gift = giftInfo;
						} else {
							i++;
						}
						giftInfo = gift;
					}
					if (i == 1) {
						myProductInfo = giftInfo;
					}
				}

				// The choice is written into seleted_gift before the request is sent. A later bind
				// then finds it in gift_lists and keeps it without sending again, as long as it
				// stays in stock. The context must be a BaseActivity.
				if (myProductInfo != null) {
					promotion.seleted_gift = myProductInfo.id;
					((BaseActivity) this.context).showProgressLoading();
					ShoppingApi.addGiftToCart("/cart/chooseGift/", myProductInfo.id, this.group.promotion.id, myProductInfo.item_size, new ChooseGiftCallback(this, myProductInfo));
				}
			}
		}

		// Set now, before the server answers, so the gift line shows at once.
		this.giftInfo = myProductInfo;

		MYPromotion promotion2 = this.group.promotion;

		this.promotionTypeView.setText(promotion2.getPromotionTypeTextFromServer());

		if (TextUtils.isEmpty(promotion2.getPromotionTypeTextFromServer())) {
			this.promotionTypeView.setVisibility(View.GONE);
		} else {
			this.promotionTypeView.setVisibility(View.VISIBLE);
		}

		// Groups with NO_PROMOTION show the plain title in dark text. Other groups use the accent
		// color and prefer full_diff_money over the promotion's show title.
		if (promotion2.type == PromotionType.NO_PROMOTION) {
			this.titleView.setText(promotion2.title);
			this.titleView.setTextColor(DensityUtil.getColor(R.color.Color_333333));
		} else {
			this.titleView.setTextColor(DensityUtil.getColor(R.color.app_color));
			StringBuilder stringBuilder = new StringBuilder();
			if (!TextUtils.isEmpty(this.group.full_diff_money)) {
				stringBuilder.append(this.group.full_diff_money);
			} else {
				stringBuilder.append(promotion2.getPromotionShowTitle());
			}
			this.titleView.setText(stringBuilder.toString());
		}

		// The right arrow is dropped for NO_PROMOTION and for Full_Free_Gift without a
		// promotionUrl; every other case shows it.
		if (promotion2.type == PromotionType.NO_PROMOTION) {
			this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else if (promotion2.type == PromotionType.Full_Free_Gift && TextUtils.isEmpty(promotion2.promotionUrl)) {
			this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_arrow_cart, 0);
		}

		if (this.group.show_coupon == 1) {
			this.couponButton.setVisibility(View.VISIBLE);
		} else {
			this.couponButton.setVisibility(View.GONE);
		}

		// A new listener on each bind captures the promotion from that bind.
		this.couponButton.setOnClickListener(new CouponClickListener(this, promotion2));

		// The choose button needs a valid promotion with at least one gift. Its label switches
		// between choose and rechoose below, depending on whether a gift is set.
		if (promotion2.isPromotionValid()) {
			if (promotion2.gift_lists != null && promotion2.gift_lists.size() > 0) {
				this.chooseGiftButton.setVisibility(View.VISIBLE);
			} else {
				this.chooseGiftButton.setVisibility(View.GONE);
			}
		} else {
			this.chooseGiftButton.setVisibility(View.GONE);
		}

		if (this.giftInfo == null) {
			this.giftLayout.setVisibility(View.GONE);
			this.chooseGiftButton.setText(R.string.shopping_cart_choose_gift);
		} else {
			this.giftLayout.setVisibility(View.VISIBLE);
			StringBuilder giftNumber = new StringBuilder();
			int giftQuantity = getGiftQuantity(this.giftInfo);
			// A count of 0 leaves the count text empty rather than showing "x0".
			if (giftQuantity > 0) {
				giftNumber.append("x").append(giftQuantity);
			}

			this.giftNumberView.setText(giftNumber.toString());
			this.giftTitleView.setText(this.giftInfo.name);
			this.chooseGiftButton.setText(R.string.shopping_cart_rechoose_gift);
		}

		// The divider line shows only when the promotion's positon is 0.
		if (promotion2.positon != 0) {
			this.lineView.setVisibility(View.GONE);
		} else {
			this.lineView.setVisibility(View.VISIBLE);
		}
	}

	public final void setListener(CartActionCallback cartActionCallback) {
		this.listener = cartActionCallback;
	}
}
