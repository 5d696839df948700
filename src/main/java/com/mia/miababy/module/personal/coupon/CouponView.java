/*
 * Renders one coupon row from a MYCoupon and, when the use button is tapped, asks the server
 * whether that coupon fits the checkout described by setCheckoutInfo. setCoupon fills every text
 * and visibility from the model and repositions the suit-product and share buttons according to
 * which of them show. setCheckoutInfo has to be called before a tap for the verify request to
 * carry item, warehouse or group-buy fields. Small listener classes hold this view and read its
 * package-visible fields, and CouponVerifyCallback receives the verify reply.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.CouponVerify;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity.CheckoutType;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.DateTimeUtils;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.HashMap;

public final class CouponView extends RelativeLayout {
    CouponActionListener availableListener;
    MYCoupon coupon;
    CheckoutType checkoutType;
    /**
     * Read by CouponUseClickListener; while it is true, taps on the use button are ignored.
     */
    boolean disabled = false;
    /**
     * Must be a BaseActivity, because verifyCoupon casts it to show the progress indicator. It
     * also supplies the strings for labels and dialogs.
     */
    Context context;
    String grouponId;
    String itemId;
    /**
     * Consulted only when checkoutType is neither a group-buy type nor Product. In that case, true
     * selects the single-item parameters.
     */
    boolean itemCheckout = false;
    String itemSize;
    int quantity;
    String warehouseId;
    private View firstView;
    private View yuanView;
    private TextView categoryView;
    private TextView donatedView;
    private TextView minPriceView;
    private TextView shareButton;
    private TextView suitProductButton;
    private TextView tagView;
    private TextView textView;
    private TextView useButton;
    private TextView validTimeView;
    private TextView valueView;

    public CouponView(Context context) {
        super(context);
        this.context = context;
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.coupon_listview_item, this);
        this.valueView = (TextView) rootView.findViewById(R.id.coupon_title_value);
        this.yuanView = rootView.findViewById(R.id.coupon_title_yaun);
        this.textView = (TextView) rootView.findViewById(R.id.coupon_text);
        this.tagView = (TextView) rootView.findViewById(R.id.groupon_tag);
        this.minPriceView = (TextView) rootView.findViewById(R.id.min_price);
        this.validTimeView = (TextView) rootView.findViewById(R.id.coupon_valid_time);
        this.categoryView = (TextView) rootView.findViewById(R.id.coupon_valid_category);
        this.useButton = (TextView) rootView.findViewById(R.id.useCoupon_button);
        this.suitProductButton = (TextView) rootView.findViewById(R.id.coupon_suit_product);
        this.shareButton = (TextView) rootView.findViewById(R.id.shareCoupon_button);
        this.donatedView = (TextView) rootView.findViewById(R.id.coupon_donated_msg);
        this.firstView = rootView.findViewById(R.id.coupon_first);
        this.useButton.setOnClickListener(new CouponUseClickListener(this));
        this.suitProductButton.setOnClickListener(new SuitProductClickListener(this));
        this.shareButton.setOnClickListener(new CouponCodeClickListener(this));
    }

    /**
     * Falls back to the coupon_unavailable string when the server message is null or empty. The
     * single confirm button is wired to CouponDialogClickListener, which holds this view.
     */
    static void showUnavailableDialog(CouponView couponView, String message) {
        MYAlertDialog dialog = new MYAlertDialog(couponView.context, R.string.tips);
        dialog.setMessage(TextUtils.isEmpty(message) ? couponView.context.getString(R.string.coupon_unavailable) : message);
        dialog.setSingleButton(R.string.confirm, new CouponDialogClickListener(couponView));
        dialog.show();
    }

    // Asks the server whether the coupon can be used for the current checkout
    static void verifyCoupon(CouponView couponView) {
        // A null coupon or an empty code returns before the progress indicator is shown, so no
        // loading state is opened.
        if (couponView.coupon != null && !TextUtils.isEmpty(couponView.coupon.code)) {
            ((BaseActivity) couponView.context).showProgressLoading();
            String code = couponView.coupon.code;
            CheckoutType checkoutType = couponView.checkoutType;
            boolean itemCheckout = couponView.itemCheckout;
            String warehouseId = couponView.warehouseId;
            String itemId = couponView.itemId;
            String itemSize = couponView.itemSize;
            String grouponId = couponView.grouponId;
            int quantity = couponView.quantity;
            // The callback receives this view so the verify reply can act on this row.
            CouponVerifyCallback couponVerifyCallback = new CouponVerifyCallback(couponView);
            if (!TextUtils.isEmpty(code)) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("code", code);
                // Both group-buy types send checkout_type "8" along with item id, size, group id
                // and quantity. For example, GrouponFree with quantity 2 puts Integer 2 under
                // "quantity".
                if (CheckoutType.GroupOnProduct == checkoutType || CheckoutType.GrouponFree == checkoutType) {
                    hashMap.put("checkout_type", "8");
                    hashMap.put("item_id", itemId);
                    hashMap.put("item_size", itemSize);
                    hashMap.put("groupon_id", grouponId);
                    hashMap.put("quantity", Integer.valueOf(quantity));
                } else if (CheckoutType.Product == checkoutType) {
                    hashMap.put("checkout_type", "1");
                    if (!TextUtils.isEmpty(warehouseId)) {
                        hashMap.put("warehouse_id", warehouseId);
                    }
                } else if (itemCheckout) {
                    hashMap.put("checkout_type", "2");
                    hashMap.put("item_id", itemId);
                    hashMap.put("item_size", itemSize);
                }
                CouponApi.requestWithParams("/coupon/checkUsable/", CouponVerify.class, couponVerifyCallback, hashMap);
            }
        }
    }

    /**
     * The button stays visible but unclickable, showing the cannot_use text and background.
     * setCoupon undoes this when a later coupon is available.
     */
    final void disableUseButton() {
        this.useButton.setClickable(false);
        this.useButton.setText(this.context.getString(R.string.cannot_use));
        this.useButton.setBackgroundResource(R.drawable.bg_coupon_nouse);
    }

    public final void hideUseButton() {
        this.useButton.setVisibility(View.GONE);
    }

    /**
     * Only stores the values that verifyCoupon reads at tap time; nothing is sent here. It may
     * follow setCoupon as long as it comes before the tap.
     */
    public final void setCheckoutInfo(String itemId, String itemSize, String warehouseId, CheckoutType checkoutType, String grouponId, int quantity, boolean itemCheckout) {
        this.itemCheckout = itemCheckout;
        this.itemId = itemId;
        this.itemSize = itemSize;
        this.checkoutType = checkoutType;
        this.warehouseId = warehouseId;
        this.grouponId = grouponId;
        this.quantity = quantity;
    }

    public final void showFirstMark() {
        this.firstView.setVisibility(View.VISIBLE);
    }

    public final void hideFirstMark() {
        this.firstView.setVisibility(View.GONE);
    }

    public final void setCoupon(MYCoupon coupon) {
        this.coupon = coupon;
        // A null coupon is stored but changes nothing on screen, so the previous content stays
        // visible.
        if (this.coupon != null) {
            // A null if_usable leaves the use button in whatever state it already had, which
            // matters when a row view is reused.
            if (this.coupon.if_usable != null) {
                if (this.coupon.isAvailable()) {
                    this.useButton.setClickable(true);
                    this.useButton.setBackgroundResource(R.drawable.btn_pink);
                    this.useButton.setText(this.context.getString(R.string.use));
                } else {
                    disableUseButton();
                }
            }
            this.suitProductButton.setVisibility(this.coupon.showSuitProductDetailBtn() ? View.VISIBLE : View.GONE);
            this.shareButton.setVisibility(this.coupon.isShowDonateBtn == 1 ? View.VISIBLE : View.GONE);
            LayoutParams layoutParams;
            // When exactly one of the two buttons shows, it is centred vertically (RelativeLayout
            // rule 15, CENTER_VERTICAL) with a 25dp right margin.
            if (this.suitProductButton.getVisibility() == View.VISIBLE && this.shareButton.getVisibility() == View.GONE) {
                layoutParams = (LayoutParams) this.suitProductButton.getLayoutParams();
                layoutParams.addRule(15);
                layoutParams.setMargins(0, 0, DensityUtil.dp2px(25.0f), 0);
            } else if (this.suitProductButton.getVisibility() == View.GONE && this.shareButton.getVisibility() == View.VISIBLE) {
                layoutParams = (LayoutParams) this.shareButton.getLayoutParams();
                layoutParams.addRule(15);
                layoutParams.setMargins(0, 0, DensityUtil.dp2px(25.0f), 0);
            } else if (this.suitProductButton.getVisibility() == View.VISIBLE && this.shareButton.getVisibility() == View.VISIBLE) {
                layoutParams = (LayoutParams) this.suitProductButton.getLayoutParams();
                layoutParams.addRule(10);
                layoutParams.setMargins(0, DensityUtil.dp2px(5.0f), DensityUtil.dp2px(25.0f), 0);
                layoutParams = (LayoutParams) this.shareButton.getLayoutParams();
                layoutParams.addRule(12);
                layoutParams.setMargins(0, 0, DensityUtil.dp2px(25.0f), 0);
            }
            // value must be non-null, since doubleValue is called on it directly.
            this.valueView.setText(NumberFormatUtils.format(this.coupon.value.doubleValue()));
            if (!TextUtils.isEmpty(this.coupon.coupon_words)) {
                this.minPriceView.setVisibility(View.VISIBLE);
                this.minPriceView.setText(this.coupon.coupon_words);
            } else {
                this.minPriceView.setVisibility(View.GONE);
            }
            // Without a start time the whole validity line is hidden, even when an expiry exists.
            // With both times it reads label, start, " ~ ", end, each passed through
            // DateTimeUtils.reformat with the same pattern.
            if (TextUtils.isEmpty(this.coupon.start_timestamp)) {
                this.validTimeView.setVisibility(View.GONE);
            } else {
                this.validTimeView.setVisibility(View.VISIBLE);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.context.getString(R.string.coupon_valid_time));
                stringBuilder.append(DateTimeUtils.reformat("yyyy-MM-dd HH:mm:ss", this.coupon.start_timestamp));
                if (!TextUtils.isEmpty(this.coupon.expire_timestamp)) {
                    stringBuilder.append(" ~ ");
                    stringBuilder.append(DateTimeUtils.reformat("yyyy-MM-dd HH:mm:ss", this.coupon.expire_timestamp));
                }
                this.validTimeView.setText(stringBuilder.toString());
            }
            // The label is built even when use_rang is empty; the view is only hidden then. A null
            // use_rang concatenates as "null", but that text stays hidden.
            CharSequence string = getContext().getString(R.string.coupon_valid_category);
            string = string + this.coupon.use_rang;
            this.categoryView.setVisibility(TextUtils.isEmpty(this.coupon.use_rang) ? View.GONE : View.VISIBLE);
            this.categoryView.setText(string);
            // The giver's nickname is shown with a fixed suffix. Missing user info or an empty
            // nickname hides the line.
            if (this.coupon.userInfo == null || TextUtils.isEmpty(this.coupon.userInfo.nickname)) {
                this.donatedView.setVisibility(View.GONE);
            } else {
                this.donatedView.setVisibility(View.VISIBLE);
                this.donatedView.setText(this.coupon.userInfo.nickname + "赠送");
            }
            // The return only skips the hide below, since this is the last step.
            if (!TextUtils.isEmpty(this.coupon.title)) {
                this.tagView.setVisibility(View.VISIBLE);
                this.tagView.setText(this.coupon.title);
                return;
            }
            this.tagView.setVisibility(View.GONE);
        }
    }

    public final void setCouponAvailableListener(CouponActionListener couponActionListener) {
        this.availableListener = couponActionListener;
    }

    /**
     * Changes only the enabled state of the amount and currency-unit views. The buttons and other
     * texts are left as they are.
     */
    public final void setCouponNotAvailableState(boolean enabled) {
        this.valueView.setEnabled(enabled);
        this.yuanView.setEnabled(enabled);
    }
}
