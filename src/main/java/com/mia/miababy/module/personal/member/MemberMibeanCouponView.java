/*
 * Shows one coupon card that is bought with beans, and drives its exchange. bind copies the coupon
 * and its bean price into the card. A tap on the exchange button opens a confirm dialog built on
 * first use, and a tap anywhere else opens the coupon's target url. exchangeCoupon sends the
 * coupon's batch_code to the member API; CouponExchangeCallback then writes the outcome back into
 * coupon, successDialog and noCountDialog and calls updateStatus. bind must run before any click
 * or exchange, because those read coupon.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberMiBeanCoupon;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.HashMap;
import java.util.Map;

public final class MemberMibeanCouponView extends FrameLayout implements View.OnClickListener{

    private SimpleDraweeView couponImage;
    private TextView couponTitle;
    private TextView useRange;
    private TextView noCouponTitle;
    private LinearLayout couponNumLayout;
    private TextView couponNum;
    private TextView getCouponButton;
    private ImageView rightBg;
    private TextView discountPrice;
    private TextView shopName;
    private TextView validityPeriod;
    private TextView bookingView;
    /**
     * CouponExchangeCallback creates this dialog on the first successful exchange and reuses it
     * afterwards.
     */
    MYAlertDialog successDialog;

    private int exchangeCount;
    /**
     * Field initialisers run after super(context), so getContext() is already set here; the
     * hosting Context must implement MemberCouponCallback, or construction throws
     * ClassCastException.
     */
    MemberCouponCallback listener = (MemberCouponCallback) this.getContext();
    /**
     * The bound coupon; CouponExchangeCallback reads and changes its status.
     */
    MemberMiBeanCoupon coupon;

    private MYAlertDialog confirmDialog;

    public MemberMibeanCouponView(Context context) {
        super(context);

        int padding = DensityUtil.dpToPx(10.0f);
        inflate(this.getContext(), R.layout.member_mibean_play_item, this);
        this.setPadding(padding, padding, padding, 0);
        int couponWidth = DensityUtil.getScreenWidth() - padding * 2;
        // The card's width, which is the screen width minus both side paddings, is split 72 / 28.
        // Example: a 1080px screen with 30px padding gives 1020, so left is (int) 734.4 = 734 and
        // right is 286.
        int leftWidth = (int) (couponWidth * 0.72);
        int rightWidth = couponWidth - leftWidth;
        View leftLayout = this.findViewById(R.id.couponStatusLayout);
        leftLayout.getLayoutParams().width = leftWidth;
        View rightLayout = this.findViewById(R.id.couponGoodsLayout);
        rightLayout.getLayoutParams().width = rightWidth;

        couponImage = (SimpleDraweeView) this.findViewById(R.id.couponImage);
        couponTitle = (TextView) this.findViewById(R.id.couponTitle);
        useRange = (TextView) this.findViewById(R.id.use_range);
        noCouponTitle = (TextView) this.findViewById(R.id.noCouponTitle);
        couponNumLayout = (LinearLayout)this.findViewById(R.id.couponNumLayout);
        couponNum = (TextView)this.findViewById(R.id.couponNum);
        getCouponButton = (TextView)this.findViewById(R.id.getCoupon);
        rightBg = (ImageView)this.findViewById(R.id.couponRightBg);

        getCouponButton.setOnClickListener(this);
        this.setOnClickListener(this);

        this.discountPrice = (TextView) this.findViewById(R.id.discount_price);
        this.shopName = (TextView) this.findViewById(R.id.shop_name);
        this.validityPeriod = (TextView) this.findViewById(R.id.validity_period);
        this.bookingView = (TextView) this.findViewById(R.id.booking);
    }

    /**
     * Only 0 and 2 change the layout. 0 shows the count row on the normal background, and 2 shows
     * noCouponTitle on the gray background. Any other status leaves the previous look in place.
     */
    void updateStatus(int status) {
        if (status == 0) {
            noCouponTitle.setVisibility(GONE);
            rightBg.setImageResource(R.drawable.mibean_coupon_right_bg);
            couponNumLayout.setVisibility(VISIBLE);
        } else if (status == 2) {
            noCouponTitle.setVisibility(VISIBLE);
            rightBg.setImageResource(R.drawable.mibean_coupon_right_gray_bg);
            couponNumLayout.setVisibility(GONE);
        }
    }

    void exchangeCoupon() {
        // Reads batch_code from the bound coupon, so bind must have set coupon first.
        String batchCode = this.coupon.batch_code;
        CouponExchangeCallback callback = new CouponExchangeCallback(this);
        Map<String, Object> params = new HashMap<>();
        params.put("batch_code", batchCode);
        MemberApi.request("/member/exchangeMialandCoupon/", BaseDTO.class, callback, params);
    }

    public final void bind(MemberMiBeanCouponList couponList) {
        // A null list or a missing coupon leaves the previous binding in place.
        if (couponList == null || couponList.mibean_coupon  == null) {
            return;
        }

        this.coupon = couponList.mibean_coupon;
        this.exchangeCount = couponList.exchange_count;
        String pic = this.coupon.pic == null ? "" : this.coupon.pic.getUrl();
        this.updateStatus(this.coupon.status);

        ImageLoader.display(pic, this.couponImage);

        // Only the first title.length() characters get size 18 and the fixed color. Example: title
        // "Milk" and sub_title "Gift" give "Milk Gift" with characters 0–4 styled. title must be
        // non-null.
        SpanBuilder spanBuilder = new SpanBuilder(String.format("%s %s", this.coupon.title, this.coupon.sub_title), 0, this.coupon.title.length()).setTextSize(18).setTextColor(0xff9e41dc);
        this.couponTitle.setText(spanBuilder.build());

        this.useRange.setText(this.coupon.use_range);
        this.couponNum.setText(String.format("%s蜜豆", this.exchangeCount));

        this.discountPrice.setText(ResourceUtils.getString(R.string.mibean_discount_price, NumberFormatUtils.format(this.coupon.discount_price)));
        this.shopName.setText(this.coupon.shop_name);
        this.validityPeriod.setText(this.coupon.display_valid_date);
        this.bookingView.setText(this.coupon.isBooking() ? R.string.mibean_need_book : R.string.mibean_no_need_book);

    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.getCoupon:
                // The confirm dialog is created on the first tap and reused afterwards; its message
                // names the count of the coupon bound now.
                if (this.confirmDialog == null) {
                    this.confirmDialog = new MYAlertDialog(this.getContext(), R.string.tips);
                    this.confirmDialog.setNegativeButton(R.string.cancel, null);
                    this.confirmDialog.setPositiveButton(R.string.confirm, new ConfirmDialogListener(this));
                }
                this.confirmDialog.setMessage(String.format("是否使用%d蜜豆兑换此优惠券？", this.exchangeCount));
                this.confirmDialog.show();
                break;
            default:
                // Any other click, including one on the card itself, opens target_url; coupon must
                // be bound by then.
                ActivityNavigator.openUrlOrScheme(this.getContext(), this.coupon.target_url);
                break;
        }
    }

    /**
     * CouponExchangeCallback builds this on the first not-enough-beans alert and reuses it
     * afterwards.
     */
    MYAlertDialog noCountDialog;
}
