/*
 * Builds the top section of the groupon detail page once from a layout, and bindData rebinds it
 * each time detail data arrives. bindData drives every child: a looping image carousel, the text
 * fields, a status icon, a grid of joiner avatars capped at two rows, a countdown or a finished
 * hint, rule and activity banners, and a single row of coupon chips. Avatar and coupon children
 * are recycled across binds: existing ones are reused and surplus ones hidden, not removed. Click
 * targets carry their data in view tags set during binding, and onClick reads those tags back. The
 * owner controls ticking through startCountDown and stopCountDown.
 */
package com.mia.miababy.module.groupon.detail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.FlowLayoutNew;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponInfo;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.product.detail.dialog.ReceiveCoupon;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.ArrayList;

/**
 * 拼团详情页顶部部分
 */
public class GrouponDetailHeaderView extends LinearLayout implements View.OnClickListener, CountDownFinishListener {

    /**
     * The most avatars the two-line joiner grid can show, computed once from the screen width in
     * initView.
     */
    private int joinerMaxCount;
    private LayoutInflater inflater;
    private MYSlideImageView slideImage;
    private TextView joinCountView, productNameView, priceView, tipView;
    private ImageView statusIcon;
    private TextView descView;
    private FlowLayoutNew joinerList;
    private View countDownContainer, finishHint;
    private GrouponCountDownView countDownView;
    private SimpleDraweeView ruleImage, bannerImage;
    private View ruleView, couponContainer, ruleContainer;
    private FlowLayout couponList;
    private CouponTheme couponHelper;

    public GrouponDetailHeaderView(Context context) {
        super(context);
        initView();
    }

    public GrouponDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GrouponDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.setOrientation(VERTICAL);
        this.inflater = LayoutInflater.from(getContext());
        // Inflates into this view itself; every findViewById below depends on this having run
        // first.
        inflate(getContext(), R.layout.groupon_detail_header, this);
        slideImage = (MYSlideImageView) findViewById(R.id.product_images);
        slideImage.setLoopSlide(true);
        slideImage.setAutoPlay(true);
        slideImage.setIndicatorVisible(View.GONE);
        // The strategy builds each carousel page as a drawee view for one image URL.
        slideImage.setStrategy(new SlideImageStrategy(this));
        joinCountView = (TextView) findViewById(R.id.join_count);
        productNameView = (TextView) findViewById(R.id.product_name);
        priceView = (TextView) findViewById(R.id.groupon_price);
        tipView = (TextView) findViewById(R.id.tip);
        statusIcon = (ImageView) findViewById(R.id.status_icon);
        descView = (TextView) findViewById(R.id.groupon_desc);
        joinerList = (FlowLayoutNew) findViewById(R.id.joiner_list);
        joinerList.setMaxLines(2);
        countDownContainer = findViewById(R.id.count_down_container);
        countDownView = (GrouponCountDownView) findViewById(R.id.count_down);
        finishHint = findViewById(R.id.finish_hint);

        // Registering this view lets the countdown report its end through onCountDownFinished,
        // which swaps the timer for the finish hint.
        countDownView.setCountDownFinishListener(this);

        ruleImage = (SimpleDraweeView) findViewById(R.id.rule_image);
        ruleContainer = findViewById(R.id.ruleContainer);
        ruleView = findViewById(R.id.rule);
        ruleView.setOnClickListener(this);

        bannerImage = (SimpleDraweeView) findViewById(R.id.banner);
        bannerImage.setOnClickListener(this);

        int screenWidth = DensityUtil.getScreenWidth();
        int joinerItemWidth = DensityUtil.dp2px(43);
        // Each avatar cell is 43dp plus 10dp of spacing, with 10dp reserved at the edge; on a
        // 360dp-wide screen, (360 - 10) / (43 + 10) = 350 / 53 = 6 per line by integer division,
        // so joinerMaxCount is 12.
        int countPerLine = (screenWidth - DensityUtil.dp2px(10)) / (joinerItemWidth + DensityUtil.dp2px(10));
        joinerMaxCount = countPerLine * 2;

        couponContainer = findViewById(R.id.coupon_container);
        couponContainer.setOnClickListener(this);
        couponList = (FlowLayout) findViewById(R.id.coupon_list);
        // Limits the coupon row to one line.
        couponList.setMaxLines(1);
    }

    /**
     * Expects non-null info; fields such as item_pic and joiner_icon are read directly.
     */
    public final void bindData(GrouponInfo grouponInfo) {
        slideImage.setData(grouponInfo.item_pic);
        joinCountView.setVisibility(TextUtils.isEmpty(grouponInfo.join_count_txt) ? View.GONE : View.VISIBLE);
        joinCountView.setText(grouponInfo.join_count_txt);

        productNameView.setText(grouponInfo.title);
        // The price is formatted by NumberFormatUtils and inserted into the groupon_detail_price
        // string resource.
        priceView.setText(ResourceUtils.getString(R.string.groupon_detail_price, NumberFormatUtils.format(grouponInfo.groupon_price)));

        tipView.setVisibility(TextUtils.isEmpty(grouponInfo.tips) ? View.GONE : View.VISIBLE);
        tipView.setText(grouponInfo.tips);

        // Statuses 1 to 3 each have an icon; any other status hides it.
        switch (grouponInfo.groupon_status) {
            case 1:
                // 拼团待成团
                statusIcon.setImageResource(R.drawable.groupon_detail_waiting);
                statusIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 拼团成功
                statusIcon.setImageResource(R.drawable.groupon_detail_success);
                statusIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                // 拼团失败
                statusIcon.setImageResource(R.drawable.groupon_detail_fail);
                statusIcon.setVisibility(View.VISIBLE);
                break;
            default:
                statusIcon.setVisibility(View.GONE);
        }

        String descContent = grouponInfo.desp_text;
        // Every run of digits in the description gets the span color, so in "need 3 more, 2 hours
        // left" both 3 and 2 are highlighted.
        descView.setText(new SpanBuilder(descContent, "\\d+", (byte) 0).setSpanColor(0xffff4a4a).build());

        ArrayList<String> joinerIcon = grouponInfo.joiner_icon;
        int maxCount = grouponInfo.max_count;
        int minCount = grouponInfo.min_count;
        // The group counts as finished only when no time is left and the status is 2; a status-1
        // or status-3 group with no time left is not finished here.
        boolean isFinish = grouponInfo.remaining_second <= 0 && grouponInfo.groupon_status == 2;
        boolean isFree = grouponInfo.isHeadFree();
        if (joinerIcon == null) {
            joinerList.setVisibility(GONE);
        } else {
            joinerList.setVisibility(VISIBLE);
            int showCount;
            // Head-free groups always reserve max_count slots.
            if (isFree) {
                showCount = maxCount;
            } else {
                // Otherwise a finished group shows exactly its joiners. An open group with at
                // least min_count joiners shows max(max_count, joiners), and with fewer it shows
                // min_count slots. For example, with min 3 and max 5: 2 joiners give 3 slots with
                // one empty placeholder, and 4 joiners give max(5, 4) = 5 slots with one empty.
                showCount = isFinish ? joinerIcon.size() : (joinerIcon.size() >= minCount) ? (Math.max(maxCount, joinerIcon.size())) : minCount;
            }
            // Caps the slot count at what two lines hold, for example 12.
            showCount = Math.min(showCount, joinerMaxCount);
            for (int i = 0; i < showCount; i++) {
                // Children are reused by index, and a new one is inflated only when the grid has
                // fewer children than slots.
                View itemView = joinerList.getChildAt(i);
                boolean isEmpty = joinerIcon.isEmpty();
                if (itemView == null) {
                    itemView = inflater.inflate(R.layout.groupon_detail_joiner_item, null, false);
                    JoinerViewHolder holder = new JoinerViewHolder(this);
                    holder.avatar = (SimpleDraweeView) itemView.findViewById(R.id.user_header);
                    holder.signImage = (ImageView) itemView.findViewById(R.id.sign);
                    itemView.setTag(holder);
                    // The leader mark goes only on slot 0, and only when there is at least one
                    // joiner; this is decided when the child is created.
                    itemView.findViewById(R.id.leader_mark).setVisibility(i ==  0 && !isEmpty ? VISIBLE : INVISIBLE);
                    // The fixed 43dp width matches the cell width used to compute joinerMaxCount.
                    itemView.setLayoutParams(new FlowLayout.LayoutParams(DensityUtil.dp2px(43), ViewGroup.LayoutParams.WRAP_CONTENT));
                    joinerList.addView(itemView);
                    joinerList.requestLayout();
                }

                itemView.setVisibility(View.VISIBLE);

                JoinerViewHolder holder = (JoinerViewHolder) itemView.getTag();
                // Slots past the joiner list show the empty placeholder; the sign badge appears
                // only on non-leader joiners of a head-free group.
                if (i < joinerIcon.size()) {
                    ImageLoader.display(joinerIcon.get(i), holder.avatar);
                    holder.signImage.setVisibility(i != 0 && isFree ? VISIBLE : GONE);
                } else {
                    holder.avatar.setImageResource(R.drawable.groupon_detail_joiner_empty);
                    holder.signImage.setVisibility(GONE);
                }
            }

            // Children left over from an earlier, larger bind are hidden rather than removed, so
            // the next bind can reuse them.
            for (int i = showCount; i < joinerList.getChildCount(); i++) {
                View itemView = joinerList.getChildAt(i);
                itemView.setVisibility(View.GONE);
            }
        }

        // 倒计时初始化
        if (grouponInfo.remaining_second <= 0) {
            countDownContainer.setVisibility(GONE);
            finishHint.setVisibility(VISIBLE);
        } else {
            countDownContainer.setVisibility(VISIBLE);
            finishHint.setVisibility(GONE);
            countDownView.start(grouponInfo.startTime, grouponInfo.remaining_second);
        }

        // 拼团规则banner
        if (grouponInfo.rule_banner == null || grouponInfo.rule_banner.pic == null) {
            ruleContainer.setVisibility(GONE);
        } else {
            ruleContainer.setVisibility(VISIBLE);
            // The rule image takes its aspect ratio from its picture, and the link URL goes into
            // the rule view's tag for onClick.
            ruleImage.setAspectRatio(grouponInfo.rule_banner.pic.getAspectRatio());
            ImageLoader.display(grouponInfo.rule_banner.pic.getUrl(), ruleImage);
            ruleView.setTag(grouponInfo.rule_banner.url);
        }

        // 活动banner
        if (grouponInfo.activity_banner == null || grouponInfo.activity_banner.pic == null) {
            bannerImage.setVisibility(GONE);
        } else {
            bannerImage.setVisibility(VISIBLE);
            // Here the aspect ratio is read from the banner object itself, and pic is handed
            // directly to ImageLoader as the source.
            bannerImage.setAspectRatio(grouponInfo.activity_banner.getAspectRatio());
            ImageLoader.display(grouponInfo.activity_banner.pic, bannerImage);
            bannerImage.setTag(grouponInfo.activity_banner.url);
        }

        // 优惠卷
        if (grouponInfo.coupon_list == null || grouponInfo.coupon_list.isEmpty()) {
            couponContainer.setVisibility(GONE);
        } else {
            // The coupon theme is created once, on the first bind that has coupons, and reused by
            // the coupon dialog in onClick.
            if (couponHelper == null) {
                couponHelper = CouponTheme.grouponTheme();
            }
            couponContainer.setVisibility(VISIBLE);
            ArrayList<MYCoupon> coupons = grouponInfo.coupon_list;
            // Coupon chips are recycled by index like the avatars; a new TextView is styled and
            // added only when one is missing.
            for (int i = 0; i < coupons.size(); i++) {
                TextView couponView = (TextView) couponList.getChildAt(i);
                if (couponView == null) {
                    couponView = new TextView(getContext());
                    couponView.setBackgroundResource(R.drawable.groupon_detail_coupon_bg);
                    couponView.setPadding(DensityUtil.dp2px(5), 0, DensityUtil.dp2px(5), 0);
                    couponView.setTextColor(Color.WHITE);
                    couponView.setTextSize(12);
                    couponView.setGravity(Gravity.CENTER);
                    couponList.addView(couponView);
                    couponList.requestLayout();
                }
                couponView.setVisibility(View.VISIBLE);
                couponView.setText(coupons.get(i).coupon_desc);
            }

            for (int i = coupons.size(); i < couponList.getChildCount(); i++) {
                View view = couponList.getChildAt(i);
                view.setVisibility(View.GONE);
            }
            // The list is stored on the container so onClick can open the coupon dialog with it.
            couponContainer.setTag(grouponInfo.coupon_list);
        }
    }

    /**
     * 倒计时结束回调
     */
    @Override
    public final void onCountDownFinished() {
        // Gives the same result as bindData's branch for no remaining time.
        countDownContainer.setVisibility(GONE);
        finishHint.setVisibility(VISIBLE);
    }

    /**
     * Passes through to the countdown view's startTicking; stopCountDown is its counterpart.
     */
    public final void startCountDown() {
        countDownView.startTicking();
    }

    public final void stopCountDown() {
        countDownView.stopTicking();
    }

    @Override
    public void onClick(View v) {
        // The rule and activity banners share one path, since each carries its target URL in the
        // tag set by bindData.
        if (v == ruleView || v == bannerImage) {
            String url = (String) v.getTag();
            ActivityNavigator.openUrlOrScheme(getContext(), url);
        } else if (v == couponContainer) {
            // Reads back the coupon list that bindData stored in this tag.
            ArrayList<MYCoupon> couponList = (ArrayList<MYCoupon>) couponContainer.getTag();
            ReceiveCoupon.showCouponDialog(getContext(), couponList, couponHelper);
        }
    }
}
