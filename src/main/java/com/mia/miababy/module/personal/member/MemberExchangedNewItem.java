/*
 * Row showing one coupon the user has exchanged: amount and minimum spend on the left, title,
 * validity and a use button on the right, plus a status icon. The constructor inflates the layout
 * into this view and splits the screen width between the two halves. bindCoupon fills the texts
 * and picks either the icon-and-grey look or the usable look from the status. onClick opens the
 * product list for the coupon's batch code.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberExchangedCoupon;
import com.mia.miababy.model.MemberMiBeanCoupon;
import com.mia.miababy.utils.ActivityNavigator;

public class MemberExchangedNewItem extends LinearLayout implements View.OnClickListener {

    public MemberExchangedNewItem(Context context) {
        this(context, null);
    }

    private MemberMiBeanCoupon coupon;
    private View leftLayout;
    private TextView moneyView;
    private TextView filterView;
    private TextView titleView;
    private TextView timeView;
    private TextView userCouponView;
    private ImageView usedIcon;

    public MemberExchangedNewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = DensityUtil.dp2px(10.0F);
        // Usable width is the screen minus 10dp on each side. For example, a 1080px screen at 3x
        // gives 1080 - 60 = 1020.
        int width = DensityUtil.getScreenWidth() - 2 * padding;

        // Inflating with this view as root attaches the layout's views directly under this
        // LinearLayout.
        inflate(getContext(), R.layout.member_mibean_coupon_exchanged_item, this);
        setOrientation(LinearLayout.HORIZONTAL);
        this.leftLayout = this.findViewById(R.id.leftLayout);
        // The left half takes 37% of the width, truncated, and the right half the rest: 1020 gives
        // left 377 and right 643.
        int leftWidth = (int) (width * 0.37);
        this.leftLayout.getLayoutParams().width = leftWidth;

        this.findViewById(R.id.rightLayout).getLayoutParams().width = width - leftWidth;

        this.moneyView = (TextView) this.findViewById(R.id.couponMoney);
        this.filterView = (TextView) this.findViewById(R.id.couponFilter);
        this.titleView = (TextView) this.findViewById(R.id.couponTitle);
        this.timeView = (TextView) this.findViewById(R.id.couponTime);
        this.userCouponView = (TextView) this.findViewById(R.id.userCoupon);
        this.userCouponView.setOnClickListener(this);
        this.usedIcon = (ImageView) this.findViewById(R.id.usedIcon);
    }

    /**
     * A null coupon leaves the previous binding in place; coupon.mibean_coupon itself is
     * dereferenced without a check.
     */
    public final void bindCoupon(MemberExchangedCoupon coupon) {
        if (coupon == null) {
            return;
        }

        this.coupon = coupon.mibean_coupon;
        String rmb = getResources().getString(R.string.rmb_flag) + this.coupon.amount;
        SpanBuilder spanBuilder = new SpanBuilder(rmb, 1).setTextSize(33);
        this.moneyView.setText(spanBuilder.build());
        // %d formats limit_amount as an integer, so 100 gives 满100可用.
        this.filterView.setText(String.format("满%d可用", coupon.mibean_coupon.limit_amount));
        this.titleView.setText(coupon.mibean_coupon.title);
        this.timeView.setText(this.coupon.display_valid_date);


        int status = this.coupon.status;
        // Statuses 3 and 4 remove the row click, hide the use button and show an icon on a grey
        // left background. Status 3 uses the mibean_coupon_used drawable and 4 the
        // mibean_coupon_over_time drawable. Every other status makes both the row and the button
        // open the product list.
        if (status == 3 || status == 4) {
            this.setOnClickListener(null);
            this.userCouponView.setVisibility(View.GONE);
            this.usedIcon.setVisibility(View.VISIBLE);
            if (status == 3) {
                this.usedIcon.setImageResource(R.drawable.mibean_coupon_used);
            } else {
                this.usedIcon.setImageResource(R.drawable.mibean_coupon_over_time);
            }
            this.leftLayout.setBackgroundResource(R.drawable.mibean_coupon_left_gray_bg);
        } else {
            this.setOnClickListener(this);
            this.userCouponView.setVisibility(View.VISIBLE);
            this.usedIcon.setVisibility(View.GONE);
            this.leftLayout.setBackgroundResource(R.drawable.mibean_coupon_exchange_left_bg);
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the product list filtered by this coupon's title and batch code. The use button
        // always reaches it; the row reaches it only for statuses other than 3 and 4.
        ActivityNavigator.openActivityProductListFromCoupon(getContext(), null, this.coupon.title, this.coupon.batch_code, true);
    }
}
