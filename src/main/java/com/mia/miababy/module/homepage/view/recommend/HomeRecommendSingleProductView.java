/*
 * Binds one home-feed recommendation card for a single product and routes its clicks.
 * updateContent copies the product, rate and brand parts of cardInfo.single_product_card into
 * fields and fills the inflated views from them, hiding each block whose data is missing. getPrice
 * builds the enlarged price text that updateContent shows. onClick reads the same fields, so it
 * acts on whatever card was bound last, and uses the clicked view's id to log an event and then
 * open product detail, the reputation list or the brand page. Whether the user is a plus member
 * decides which price line is shown.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HomeRecommendSingleProductInfo;
import com.mia.miababy.model.MYProductDetailBrandExtendInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 首页推荐数据 - 单产品视图（即单品卡片）
 */
public final class HomeRecommendSingleProductView extends RecommendCardView implements View.OnClickListener{

	/**
	 * These fields are refreshed from this.cardInfo.single_product_card on each updateContent,
	 * and onClick reads them, so a click acts on the card bound last.
	 */
	private HomeRecommendSingleProductInfo productCard;
	private MYProductInfo productInfo;
	private MYProductRate productRate;
	private MYProductDetailBrandExtendInfo brandExtendInfo;

	private SimpleDraweeView brandImage;
	private TextView brandName;
	private SimpleDraweeView productImage;
	private TextView discountMark;
	private TextView productName;
	private LinearLayout contentContainer;
	private TextView descView;
	private TextView rateUserName;
	private SimpleDraweeView rateUserIcon;
	private TextView rateView;

	private TextView priceView;
	private TextView commissionView;
	private TextView markPriceView;
	private TextView commentNumView; // 评论数量
	private TextView praiseNumView; // 好评率
	private View gapLine; // 好评和评论中间的分隔线
	private SimpleDraweeView countyFlag;
	private TextView countyDesc;

	/**
	 * Inflates the card layout into this view and caches its children. The card itself, the rate
	 * container and the brand container all share one onClick, which tells them apart by view id.
	 */
	public HomeRecommendSingleProductView(Context context) {
		super(context);
		inflate(context, R.layout.home_recommend_single_product_view, this);
		brandImage = (SimpleDraweeView) findViewById(R.id.homepage_single_product_brand_image);
		brandName = (TextView) findViewById(R.id.homepage_single_product_brand_name);
		productImage = (SimpleDraweeView) findViewById(R.id.homepage_single_product_image);
		discountMark = (TextView) findViewById(R.id.homepage_single_product_discount_mark);
		productName = (TextView) findViewById(R.id.homepage_single_product_name);
		contentContainer = (LinearLayout) findViewById(R.id.homepage_single_product_content_container);
		descView = (TextView) findViewById(R.id.homepage_single_product_desc);
		rateUserName = (TextView) findViewById(R.id.homepage_single_product_rate_user_name);
		rateUserIcon = (SimpleDraweeView) findViewById(R.id.homepage_single_product_rate_user_icon);
		rateView = (TextView) findViewById(R.id.homepage_single_product_rate);
		priceView = (TextView) findViewById(R.id.homepage_single_product_price);
		commissionView = (TextView) findViewById(R.id.commission_proportion);
		markPriceView = (TextView) findViewById(R.id.homepage_single_product_mark_price);
		commentNumView = (TextView) findViewById(R.id.homepage_single_product_comment_num);
		praiseNumView = (TextView) findViewById(R.id.homepage_single_product_praise_num);
		gapLine = findViewById(R.id.homepage_single_product_gap_line);
		countyFlag = (SimpleDraweeView) findViewById(R.id.homepage_single_product_county_flag);
		countyDesc = (TextView) findViewById(R.id.homepage_single_product_county_desc);

		this.setOnClickListener(this);
		findViewById(R.id.homepage_single_product_rate_container).setOnClickListener(this);

		// Kept as a field because updateContent shows or hides it for each card.
		brandContainer = (LinearLayout) findViewById(R.id.homepage_single_product_brand_container);
		brandContainer.setOnClickListener(this);
	}

	private LinearLayout brandContainer;

	@Override
	protected final void updateContent() {
		// When the card has no single-product part, nothing below runs and every view keeps what
		// the previous binding showed.
		productCard = this.cardInfo.single_product_card;
		if (productCard != null) {
			productInfo = productCard.productInfo;
			productRate = productCard.productRate;
			brandExtendInfo = productCard.brand_extend_info;

			// The brand block is shown only when an id exists, because the brand click opens the
			// page with that id. A brand with an id but no picture keeps its name and hides only
			// the image.
			if (brandExtendInfo == null
					|| TextUtils.isEmpty(brandExtendInfo.id)){
				brandContainer.setVisibility(View.GONE);
			} else {
				brandContainer.setVisibility(View.VISIBLE);

				if (brandExtendInfo != null){

					brandImage.setVisibility(TextUtils.isEmpty(brandExtendInfo.pic) ? View.GONE : View.VISIBLE);

					ImageLoader.loadImage(brandExtendInfo.pic, brandImage);

					brandName.setText(brandExtendInfo.name);

				}
			}

			if (productInfo != null){
				ImageLoader.loadImage(productInfo.getFirstPic(), productImage);

				discountMark.setVisibility(TextUtils.isEmpty(productInfo.promotion_range) ? View.GONE : View.VISIBLE);
				discountMark.setText(productInfo.promotion_range);
				productName.setText(productInfo.name);
				// getPrice reads productInfo without a null check, so it relies on the check made
				// just above.
				priceView.setText(this.getPrice());
				// The commission text is decoded from extend_f before the branch. Only the
				// plus-member branch displays it, and an empty result hides the commission view.
				String commission = SecurityUtils.decodeWithPrefix(productInfo.extend_f);
				// Plus members see the sale price in one color with the commission and no market
				// price. Other users see it in another color with the market price, which is
				// hidden when market_price is 0 or negative.
				if (UserSessionApi.isPlusMember()) {
					priceView.setTextColor(0xff222222);
					markPriceView.setVisibility(View.GONE);
					commissionView.setVisibility(TextUtils.isEmpty(commission) ? View.GONE : View.VISIBLE);
					commissionView.setText(commission);
				} else {
					priceView.setTextColor(0xfff72283);
					markPriceView.setVisibility(productInfo.market_price <= 0 ? View.GONE : View.VISIBLE);
					String markPrice = ResourceUtils.getString(R.string.rmb_flag) + productInfo.getMarketPrice();
					markPriceView.setText(markPrice);
					commissionView.setVisibility(View.GONE);
				}
			}

			// Only one of two layouts shows. With a rate, the reviewer name, icon and content
			// container appear and the description is hidden; without one, the description line
			// takes their place.
			rateUserName.setVisibility(productRate == null ? View.GONE : View.VISIBLE);
			rateUserIcon.setVisibility(productRate == null ? View.GONE : View.VISIBLE);
			contentContainer.setVisibility(productRate == null ? View.GONE : View.VISIBLE);
			this.descView.setVisibility(productRate == null ? View.VISIBLE : View.GONE);
			if (productRate == null) {
				// In the no-rate case the description shows name_added, and it is hidden again
				// when there is no product or that text is empty, so the VISIBLE set above is only
				// a default.
				this.descView.setVisibility(productInfo == null || TextUtils.isEmpty(productInfo.name_added) ? View.GONE : View.VISIBLE);
				this.descView.setText(productInfo != null ? productInfo.name_added : "");
			}else {
				// A rate without user_info still shows its content; the icon and name are then not
				// reloaded for this card.
				if (productRate.user_info != null) {
					ImageLoader.loadImage(productRate.user_info.icon, rateUserIcon);
					rateUserName.setText(productRate.user_info.nickname);
				}
				rateView.setText(productRate.content);
			}

			commentNumView.setVisibility(TextUtils.isEmpty(productCard.comment_count) ? View.GONE : View.VISIBLE);
			commentNumView.setText(productCard.comment_count);

			boolean isHidePraise = productCard.productInfo == null || TextUtils.isEmpty(productCard.productInfo.favorable_comment_percent);
			praiseNumView.setVisibility(isHidePraise ? View.GONE : View.VISIBLE);
			praiseNumView.setText(productCard.productInfo != null ? productCard.productInfo.favorable_comment_percent : "");
			// The divider appears only between two visible values. For example, with comment_count
			// "120" and an empty favorable_comment_percent, isHidePraise is true, so the gap line
			// is hidden while the comment count stays.
			boolean isHideGapLine = TextUtils.isEmpty(productCard.comment_count) || isHidePraise;
			gapLine.setVisibility(isHideGapLine ? View.GONE : View.VISIBLE);

			// The flag and the description appear together only when countyInfo exists. An empty
			// description is set as "", so the flag still shows with no text beside it.
			if (productInfo != null && productInfo.countyInfo != null){
				ImageLoader.loadImage(productInfo.countyInfo.flag_url, countyFlag);
				countyDesc.setText(TextUtils.isEmpty(productInfo.countyInfo.getCountyDesc()) ? "" : productInfo.countyInfo.getCountyDesc());
				countyDesc.setVisibility(View.VISIBLE);
				countyFlag.setVisibility(View.VISIBLE);
			} else {
				countyDesc.setVisibility(View.GONE);
				countyFlag.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Prefixes the sale price with the currency string and enlarges the first run of digits to
	 * 22dp, converted to pixels because AbsoluteSizeSpan's one-argument form takes pixels. For a
	 * sale price text of 129.90, only "129" is enlarged and ".90" keeps the layout's size. With no
	 * digits the string is returned unstyled.
	 */
	public final SpannableString getPrice() {
		String price = ResourceUtils.getString(R.string.rmb_flag) + productInfo.getSalePrice();
		SpannableString spannableString = new SpannableString(price);
		Pattern p = Pattern.compile("\\d+");
		Matcher matcher = p.matcher(price);
		if (matcher.find()) {
			spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(22.0F)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
            case R.id.homepage_single_product_rate_container:
                if (productInfo != null) {
                    // Tapping the rate area without a rate behaves exactly like tapping the card.
                    // With a rate, the event carries marker "2" and the rate id, and the product's
                    // reputation list opens instead.
                    if (productRate == null) { // 点击的是产品 card
                        EventTracker.onEventHomeOutletClick(this.clickEventId, productInfo.id, null, this.cardInfo.rec_info,
                                null, productInfo.id, this.cardInfo.type);
                        ActivityNavigator.openProductDetailById(getContext(), productInfo.id);
                    } else { // 点击的是口碑 card
                        EventTracker.trackOutletEvent(this.clickEventId, productInfo.id, null, this.cardInfo.rec_info, null, null, this.cardInfo.type, "2", productRate.id);
                        ActivityNavigator.openReputationListForProduct(getContext(), productInfo.id);
	                }
                }
                break;
			case R.id.homepage_single_product_brand_container:

				// Logs marker "1" with the brand id, passing a null product id when no product is
				// bound, and opens the brand page with that same id.
				if (brandExtendInfo != null){

					EventTracker.trackOutletEvent(this.clickEventId, productInfo == null ? null : productInfo.id, null, this.cardInfo.rec_info, null, null, this.cardInfo.type, "1", brandExtendInfo.id);

					ActivityNavigator.openBrandDetailByName(getContext(), brandExtendInfo.id);

				}
				break;
            default:
                // The card itself is the only other view registered with this listener. It logs a
                // product click and opens the detail page; nothing happens without product info.
                if (productInfo != null) {
                    EventTracker.onEventHomeOutletClick(this.clickEventId, productInfo.id, null, this.cardInfo.rec_info,
                            null, productInfo.id, this.cardInfo.type);
                    ActivityNavigator.openProductDetailById(getContext(), productInfo.id);
				}
		}
	}
}
