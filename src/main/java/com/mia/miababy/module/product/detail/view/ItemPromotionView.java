/*
 * Renders one benefit row on a product detail page from an ItemBenefitInfo and opens a matching
 * dialog or page when it is tapped. The row shows a label and an optional subtitle, followed by
 * either a description line or a row of coupon chips. The base view delivers data through
 * onDataChanged, which stores it in benefitInfo and then calls setData. setData records
 * couponMode, and onClick later reads it to choose between a dialog and navigation. The coupon
 * list last drawn is kept in coupons, so rebinding an unchanged list does not rebuild the chips.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.module.product.detail.data.ItemBenefitInfo;
import com.mia.miababy.module.product.detail.dialog.CouponDialog;
import com.mia.miababy.module.product.detail.dialog.LadderGiftAdapter;
import com.mia.miababy.module.product.detail.dialog.ProductInfoAdapter;
import com.mia.miababy.module.product.detail.dialog.ReceiveCoupon;
import com.mia.miababy.module.product.detail.dialog.SpuAdapter;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

/**
 * 所有优惠、赠品和领券
 */
public class ItemPromotionView extends ProductItemBaseView implements View.OnClickListener{

	/**
	 * Current row data; onDataChanged sets it before calling setData, and both setData and onClick
	 * read it.
	 */
	private ItemBenefitInfo benefitInfo;
	/**
	 * Coupon list last drawn into container; each bind compares it with the new list to decide
	 * whether the chips must be rebuilt.
	 */
	private ArrayList<MYCoupon> coupons;

	/**
	 * Copied from isBenefitDisplayed() on each bind; onClick opens a dialog when it is true and
	 * navigates to the promotion otherwise.
	 */
	private boolean couponMode;
	/**
	 * Field initializers run after the superclass constructor returns, so these lookups find views
	 * in whatever layout that constructor has already inflated.
	 */
	private View promotionAll = findViewById(R.id.promotion_all);
	private TextView typeTitle = (TextView) findViewById(R.id.promotion_type_title);
	private TextView label = (TextView) findViewById(R.id.promotion_label);
	private TextView text = (TextView) findViewById(R.id.promotion_text);
	private LinearLayout container = (LinearLayout) findViewById(R.id.promotion_container);
	private ImageView arrow = (ImageView) findViewById(R.id.arrow);
	/**
	 * Vertical margin of each coupon chip, also reused as the row's top padding in text mode, and
	 * as its bottom padding when hasSeparator is set.
	 */
	private static int couponMargin = DensityUtil.dpToPx(15f);
	
	public ItemPromotionView(Context context) {
		this(context,null);
	}

	public ItemPromotionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The whole row is the click target, so a tap anywhere on it reaches onClick.
		this.promotionAll.setOnClickListener(this);
	}

	private void setData(ItemBenefitInfo data) {
		if (data == null) {
			return;
		}

		this.couponMode = this.benefitInfo.isBenefitDisplayed();

		// The arrow is hidden only for a mi-bean exchange promotion; a null promotionInfo keeps it
		// visible.
		this.arrow.setVisibility(this.benefitInfo.promotionInfo != null && this.benefitInfo.promotionInfo.isMiBeanExchange() ? GONE : VISIBLE);
		if (this.benefitInfo.hasPromotion) {
			this.arrow.setImageResource(R.drawable.right_arrow2);
		} else {
            boolean isBenefitA = this.benefitInfo.isBenefitDisplayed();
			this.arrow.setImageResource(isBenefitA ? R.drawable.product_detail_promotion_nomal : R.drawable.right_arrow2);
		}

		if (TextUtils.isEmpty(this.benefitInfo.subtitle)) {
			// With no subtitle, the title becomes INVISIBLE when hasPromotion is set, so it still
			// takes space, and GONE otherwise.
			this.typeTitle.setVisibility(this.benefitInfo.hasPromotion ? INVISIBLE : GONE);
		} else {
			this.typeTitle.setVisibility(VISIBLE);
			this.typeTitle.setText(benefitInfo.subtitle);
		}
		this.label.setVisibility(TextUtils.isEmpty(benefitInfo.markName) ? GONE : VISIBLE);
		this.label.setText(benefitInfo.markName);
		if (this.benefitInfo.hasPromotion) {
			this.label.setTextColor(DensityUtil.getColor(R.color.toppick_text_main_color));
			// The cast requires the label background to be a GradientDrawable; mutate() gives this
			// view its own drawable state, so the stroke change does not reach other views sharing
			// that drawable.
			GradientDrawable drawable = (GradientDrawable) this.label.getBackground();
			drawable.mutate();
			drawable.setStroke(DensityUtil.dpToPx(0.5f), DensityUtil.getColor(R.color.toppick_line_color));
			this.text.setTextColor(0xff666666);
		}
		this.text.setText(benefitInfo.benefitDesc);

		// Chips replace the description only for a coupon benefit with a non-empty list; any other
		// case takes the text branch below.
		if (benefitInfo.isCouponBenefit() && this.benefitInfo.couponList != null && ! benefitInfo.couponList.isEmpty()) {
			// 券模式
			this.text.setVisibility(GONE);
			this.container.setVisibility(VISIBLE);
			// Top and bottom padding are zeroed because each chip carries couponMargin above and
			// below itself.
			this.promotionAll.setPadding(this.promotionAll.getPaddingLeft(), 0, promotionAll.getPaddingRight(), 0);

			ArrayList<MYCoupon> couponList = this.benefitInfo.couponList;

			// needReset stays true unless the stored list has the same size and equals() holds at
			// every index; order matters, so [A,B] against [B,A] still rebuilds.
			boolean needReset = true;

			if (this.coupons == null) {
				needReset = true;
			} else {
				boolean equal = false;
				if (this.coupons.size() == couponList.size()) {
					equal = true;
					for (int i = 0; i < this.coupons.size(); i++) {
						if (!this.coupons.get(i).equals(couponList.get(i))) {
							equal = false;
							break;
						}
					}
				}
				if (equal) {
					needReset = false;
				}
			}

			if (needReset) {
				this.coupons = benefitInfo.couponList;
				if (this.coupons != null) {
					this.container.removeAllViews();
					// 券标签可用的总宽度，放不下的券不再添加
					int measureSumWidth = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(55f) - DensityUtil.measureWidth(this.label) - (this.benefitInfo.hasPromotion ? DensityUtil.measureWidth(this.typeTitle) : 0);
					int lastWidth = 0;
					int childWidth = 0;
					for (int i = 0; i < this.coupons.size(); i++) {
						View couponView = View.inflate(getContext(), R.layout.product_detail_coupon_denomination, null);
						if (this.benefitInfo.hasPromotion) {
							couponView.setBackgroundResource(R.drawable.toppick_product_detail_coupon_bg);
							((TextView) couponView).setTextColor(DensityUtil.getColor(R.color.toppick_text_main_color));
						}
						MYCoupon coupon = this.coupons.get(i);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, couponMargin, DensityUtil.dpToPx(10f), couponMargin);
						couponView.setLayoutParams(lp);
						String couponDesc = coupon == null ? "" : coupon.coupon_desc;
						// A null coupon or an empty description gives a GONE chip, but that chip
						// still goes through the width check and is added if it fits.
						couponView.setVisibility(TextUtils.isEmpty(couponDesc) ? GONE : VISIBLE);
						((TextView) couponView).setText(couponDesc);
						// The width includes the 10 dp right margin. Example at density 3: a 200
						// px chip needs 230 px; with 795 px available and 690 px used, 105 < 230,
						// so the loop stops and no later coupon is shown, even a narrower one.
						childWidth = DensityUtil.measureWidth(couponView) + DensityUtil.dpToPx(10f);
						if (measureSumWidth - lastWidth < childWidth) {
							break;
						}
						this.container.addView(couponView);
						lastWidth += childWidth;
					}
				}
			}
		} else {
			this.text.setVisibility(VISIBLE);
			this.container.setVisibility(GONE);
			// Padding is changed here only when hasPromotion is set; otherwise the row keeps the
			// padding it already has.
			if (this.benefitInfo.hasPromotion) {
                int paddingBottom = this.benefitInfo.hasSeparator ? couponMargin : 0;
                promotionAll.setPadding(promotionAll.getPaddingLeft(), couponMargin, promotionAll.getPaddingRight(), paddingBottom);
			}
		}
	}

	@Override
	protected final void onDataChanged() {
		// Any data that is not an ItemBenefitInfo, including null, hides the whole row and skips
		// binding.
		if (! (this.itemData instanceof ItemBenefitInfo) ) {
			this.setVisibility(View.GONE);
			return ;
		}
		this.benefitInfo = (ItemBenefitInfo) this.itemData;
		this.setData(benefitInfo);
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.product_detail_item_promotion;
	}


	@Override
	public void onClick(View v) {
		if (this.couponMode) {
			// The theme is the default one for hasPromotion, the groupon one for group-buy
			// products, or null otherwise; it is passed to whichever dialog opens.
			CouponTheme theme = null;
			if (this.benefitInfo.hasPromotion) {
				theme = CouponTheme.defaultTheme();
			} else if (this.benefitInfo.isGrouponProduct) {
				theme = CouponTheme.grouponTheme();
			}
			// Coupon benefits open the receive-coupon dialog directly; spu and promotion types
			// share one CouponDialog filled with the adapter for their type.
			if (this.benefitInfo.benefitType == ItemBenefitInfo.ProductBenefitType.coupon) {
				ReceiveCoupon.showCouponDialog(getContext(), this.benefitInfo.couponList, theme);

			} else {
				CouponDialog dialog = new CouponDialog(getContext());
				if (this.benefitInfo.benefitType == ItemBenefitInfo.ProductBenefitType.spu) {
					dialog.setTitle(R.string.product_detail_spu);
					SpuAdapter adapter = new SpuAdapter(getContext());
					adapter.setTheme(theme);
					adapter.setSpuInfos(this.benefitInfo.spuList);
					dialog.setAdapter(adapter);

				} else if (this.benefitInfo.benefitType == ItemBenefitInfo.ProductBenefitType.promotion) {
					// A promotion that is neither a gift nor a ladder full gift gets no title or
					// adapter here, but the dialog is still themed and shown.
					if (this.benefitInfo.promotionInfo.isGift()) {
						dialog.setTitle(R.string.normal_gift);
						dialog.setPromotion(this.benefitInfo.promotionInfo);
						ProductInfoAdapter adapter = new ProductInfoAdapter(getContext());
						adapter.setProducts(this.benefitInfo.promotionInfo.gift_lists);
						dialog.setAdapter(adapter);
					} else if (this.benefitInfo.promotionInfo.type == MYPromotion.PromotionType.Ladder_Full_Gift) {
						dialog.setTitle(R.string.normal_gift);
						dialog.setPromotion(this.benefitInfo.promotionInfo);
						LadderGiftAdapter adapter = new LadderGiftAdapter(getContext());
						adapter.setGifts(this.benefitInfo.promotionInfo.ladder_gift_lists);
						dialog.setAdapter(adapter);
					}
				}

				dialog.applyTheme(theme);
				dialog.show();
			}

		} else {
			// Outside coupon mode a promotion is required: a non-empty promotionUrl is opened as a
			// URL or scheme; otherwise, unless it is a mi-bean exchange, the product list for the
			// promotion id opens with its show title.
			if (this.benefitInfo.promotionInfo == null) {
				return;
			}
			if ( ! TextUtils.isEmpty(this.benefitInfo.promotionInfo.promotionUrl)) {
				ActivityNavigator.openUrlOrScheme(getContext(), this.benefitInfo.promotionInfo.promotionUrl);
			} else if (this.benefitInfo.promotionInfo != null && !this.benefitInfo.promotionInfo.isMiBeanExchange()) {
				ActivityNavigator.openActivityProductListByName(getContext(), this.benefitInfo.promotionInfo.id, benefitInfo.promotionInfo.getPromotionShowTitle());
			}
		}
	}
}
