/*
 * Renders one mibean coupon card and handles its exchange and reminder actions. bindCoupon copies
 * the coupon and its exchange count. updateStatus then picks which views show for the coupon's
 * status, and status 5 starts a countdown that turns the coupon into status 0 when it ends.
 * Exchanging goes through lazily built dialogs and MemberApi.exchangeCoupon with the coupon's
 * batch_code; updateMibean then writes the new balance into the session user and calls the host's
 * onDone. The remind button saves or removes a record in MemberCouponRemindDatabase and schedules
 * or cancels a LocalReminder keyed by batch_code.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.ColorArcProgressBar;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberCouponRemind;
import com.mia.miababy.model.MemberMiBeanCoupon;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.module.groupon.detail.CountDownFinishListener;
import com.mia.miababy.module.groupon.detail.GrouponCountDownView;
import com.mia.miababy.module.order.list.NotificationDialog;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.localreminder.LocalReminder;
import com.mia.miababy.utils.localreminder.LocalReminderScheduler;

import java.util.Date;

public class MemberMiBeanCouponProgressItem extends FrameLayout implements View.OnClickListener, CountDownFinishListener {
    /**
     * 180 seconds. It is compared with coupon.remain_time, and it is multiplied by 1000 before
     * being subtracted from coupon.finishTime.
     */
    private final int remindThreshold = 3 * 60; /* 3分钟 */

    private RelativeLayout statusLayout;

    private SimpleDraweeView couponImage;
    private TextView titleView;
    private TextView descView;
    private TextView validityView;

    private FrameLayout goodsLayout;

    private ColorArcProgressBar progressBar;
    private View exchangedIcon;
    private ImageView rightBg;
    private TextView noCouponTitle;
    private TextView getButton;

    private GrouponCountDownView countDown;
    private View countDownContainer;

    private TextView remindView;
    private TextView signText;

    /**
     * Mibeans needed for the exchange. It is copied from the bound list entry and appears in both
     * the button label and the confirm dialog.
     */
    int exchangeCount;

    /**
     * Null until bindCoupon receives data; onClick and onCountDownFinished read it without a
     * check, so a coupon must be bound before either can run.
     */
    MemberMiBeanCoupon coupon;
    MemberCouponCallback callback;

    /**
     * The three dialogs are each built on first use and reused afterwards.
     */
    MYAlertDialog exchangeDialog;
    MYAlertDialog messageDialog;
    MYAlertDialog noMibeanDialog;

    public MemberMiBeanCouponProgressItem(Context context) {
        this(context, null);
    }

    public MemberMiBeanCouponProgressItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The hosting context must implement MemberCouponCallback; any other context makes this
        // cast throw ClassCastException while the view is being constructed.
        this.callback = (MemberCouponCallback) this.getContext();

        int padding = DensityUtil.dp2px(10.0f);
        // Usable card width is the screen width minus 10dp on each side. For example, a 1080px
        // screen at density 3 gives 30px padding and 1020px width.
        int width = DensityUtil.getScreenWidth() - padding * 2;

        inflate(this.getContext(), R.layout.activity_member_mibean_coupon_progress_item, this);

        // No bottom padding, so cards stacked in a list are separated only by the next card's top
        // padding.
        this.setPadding(padding, padding, padding, 0);

        this.statusLayout = (RelativeLayout) this.findViewById(R.id.couponStatusLayout);
        ViewGroup.LayoutParams params = this.statusLayout.getLayoutParams();

        // The status area takes 72% of the width, truncated to int; with 1020px that is 734px.
        params.width = (int)(width * 0.72);

        this.couponImage = (SimpleDraweeView) this.findViewById(R.id.couponImage);
        this.titleView = (TextView) this.findViewById(R.id.couponTitle);
        this.descView = (TextView) this.findViewById(R.id.couponDesc);

        this.goodsLayout = (FrameLayout) this.findViewById(R.id.couponGoodsLayout);
        ViewGroup.LayoutParams goodsParams = this.goodsLayout.getLayoutParams();

        // The goods area gets the rest of the width, 1020 - 734 = 286px in that example, so the
        // two areas together fill the card exactly.
        goodsParams.width = width - params.width;

        this.progressBar = (ColorArcProgressBar) this.findViewById(R.id.progressBar);
        this.progressBar.setDiameter(52);

        this.exchangedIcon = this.findViewById(R.id.exchangedIcon);
        this.rightBg = (ImageView) this.findViewById(R.id.couponRightBg);

        this.getButton = (TextView) this.findViewById(R.id.getCoupon);
        this.noCouponTitle = (TextView) this.findViewById(R.id.noCouponTitle);
        this.getButton.setOnClickListener(new MemberMiBeanCouponExchangeClickListener(this));
        this.statusLayout.setOnClickListener(new MemberMiBeanCouponAmountClickListener(this));

        // 倒计时
        this.countDownContainer = this.findViewById(R.id.count_down_container);
        this.countDown = (GrouponCountDownView) this.findViewById(R.id.count_down);
        this.countDown.setShowMillisecond(false);
        this.countDown.setCountDownFinishListener(this);
        this.remindView = (TextView) this.findViewById(R.id.remind);
        this.remindView.setOnClickListener(this);
        this.signText = (TextView) this.findViewById(R.id.sign_text);
        this.validityView = (TextView) this.findViewById(R.id.validity_period);
    }

    /**
     * Only statuses 0, 1, 2 and 5 are handled; any other value leaves every view as it was.
     * Statuses 0 to 2 hide the countdown container and show the button, which resets a card that
     * was reused from status 5.
     */
    void updateStatus(int status) {
        if(status == 0) {
            this.countDownContainer.setVisibility(View.GONE);
            this.getButton.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.exchangedIcon.setVisibility(View.GONE);
            this.noCouponTitle.setVisibility(View.GONE);
            // exchangeCount must already be set when this runs; bindCoupon assigns it before
            // calling updateStatus.
            this.getButton.setText(String.format("%d蜜豆兑换", this.exchangeCount));
            this.rightBg.setImageResource(R.drawable.mibean_coupon_right_bg);
            this.getButton.setBackgroundResource(R.drawable.mibean_coupon_exchange_button_bg);
        } else if(status == 1) {
            this.countDownContainer.setVisibility(View.GONE);
            this.getButton.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.exchangedIcon.setVisibility(View.VISIBLE);
            this.noCouponTitle.setVisibility(View.GONE);
            this.getButton.setText(R.string.mibean_use);
            this.rightBg.setImageResource(R.drawable.mibean_coupon_right_bg);
            this.getButton.setBackgroundResource(R.drawable.mibean_coupon_exchange_button_bg);
        } else if(status == 2) {
            this.countDownContainer.setVisibility(View.GONE);
            this.getButton.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.exchangedIcon.setVisibility(View.GONE);
            this.noCouponTitle.setVisibility(View.VISIBLE);
            this.getButton.setText(R.string.mibean_enter);
            this.rightBg.setImageResource(R.drawable.mibean_coupon_right_gray_bg);
            this.getButton.setBackgroundResource(R.drawable.mibean_coupon_exchange_button_gray_bg);
        }  else if(status == 5) {
            this.rightBg.setImageResource(R.drawable.mibean_coupon_right_white_bg);
            this.countDownContainer.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.exchangedIcon.setVisibility(View.GONE);
            this.noCouponTitle.setVisibility(View.GONE);
            this.getButton.setVisibility(View.GONE);
        }
    }

    /**
     * One dialog is reused for every message; only its text changes from call to call.
     */
    void showMessageDialog(String message) {
        if (this.messageDialog == null) {
            this.messageDialog = new MYAlertDialog(this.getContext(), R.string.tips);
            this.messageDialog.setPositiveButton(R.string.confirm, new MemberMiBeanCouponMessageDismissListener(this));
        }
        this.messageDialog.setMessage(message);
        this.messageDialog.show();
    }

    void showExchangeConfirmDialog() {
        // The dialog is built once; its message is formatted on every call, so it names the
        // exchangeCount of the coupon the card is bound to now.
        if (this.exchangeDialog == null) {
            this.exchangeDialog = new MYAlertDialog(this.getContext(), R.string.tips);
            this.exchangeDialog.setNegativeButton(R.string.cancel, null);
            this.exchangeDialog.setPositiveButton(R.string.confirm, new MemberMiBeanCouponConfirmListener(this));
        }
        this.exchangeDialog.setMessage(String.format("是否使用%d蜜豆兑换此优惠券？", this.exchangeCount));
        this.exchangeDialog.show();
    }

    // Stores the user's new mibean balance and notifies the host screen
    void updateMibean(int mibean) {
        // The balance is stored as a string on the current session user, and the modified user
        // object is then passed back to UserSessionApi.login.
        UserSessionApi.getCurrentUser().mibean = String.valueOf(mibean);
        UserSessionApi.login(UserSessionApi.getCurrentUser());
        if (this.callback != null) {
            this.callback.onDone();
        }
    }

    void exchangeCoupon() {
        // Exchanges by the coupon's batch_code; the result comes back to
        // MemberMiBeanCouponExchangeCallback, which holds this card.
        MemberApi.exchangeCoupon(this.coupon.batch_code, new MemberMiBeanCouponExchangeCallback(this));
    }

    /**
     * The message and buttons are fixed when the dialog is built, so later calls only show it
     * again; the positive button goes to MemberMiBeanCouponEarnBeansListener.
     */
    void showNoMibeanDialog() {
        if (this.noMibeanDialog == null) {
            this.noMibeanDialog = new MYAlertDialog(this.getContext(), R.string.tips);
            this.noMibeanDialog.setMessage(R.string.mibean_num_no);
            this.noMibeanDialog.setNegativeButton(R.string.cancel, null);
            this.noMibeanDialog.setPositiveButton(R.string.mibean_get, new MemberMiBeanCouponEarnBeansListener(this));
        }
        this.noMibeanDialog.show();
    }

    @Override
    public final void onCountDownFinished() {
        this.signText.setVisibility(View.GONE);

        if(this.coupon.status == 5) {
            this.coupon.status = 0;
            this.updateStatus(this.coupon.status);
        }
    }

    /**
     * Null data, or data without mibean_coupon, is ignored and the card keeps whatever it showed
     * before.
     */
    public final void bindCoupon(MemberMiBeanCouponList data) {
        if(data != null && data.mibean_coupon != null) {
            this.coupon = data.mibean_coupon;
            this.exchangeCount = data.exchange_count;

            // A coupon without a pic passes an empty URL to ImageLoader.
            String couponImageUrl = this.coupon.pic != null ? this.coupon.pic.getUrl() : "";

            this.updateStatus(this.coupon.status);

            ImageLoader.display(couponImageUrl, this.couponImage);

            String amountString = String.valueOf(this.coupon.amount);

            // A limit_amount of 0 picks the no-threshold wording. The second SpanBuilder argument,
            // amountString.length() + 1, points just past "元": for amount 20 and limit 199 the
            // text is "20元 满199元可用" and the index is 3, the space after "元".
            SpanBuilder builder = this.coupon.limit_amount == 0 ?
                    new SpanBuilder(String.format("%s元 无门槛券", amountString), amountString.length() + 1).textSize(13) :
                    new SpanBuilder(String.format("%s元 满%d元可用", amountString, this.coupon.limit_amount), amountString.length() + 1).textSize(13);

            this.titleView.setText(builder.build());
            this.descView.setText(this.coupon.title);
            // exchanged_percent drives the arc, which is visible only in status 0.
            this.progressBar.setCurrentValues(this.coupon.exchanged_percent);

            // Only status-5 coupons start the countdown, from startTime with remain_time, and set
            // the remind label from isRemindOpen.
            if(this.coupon.status == 5) {
                this.countDown.start(this.coupon.startTime, this.coupon.remain_time);
                this.remindView.setText(coupon.isRemindOpen ? R.string.personal_member_coupon_cancel_remind : R.string.personal_member_coupon_remind);
            }

            this.signText.setText(this.coupon.mibean_sign);
            // The sign line is shown only when mibean_sign is non-empty.
            this.signText.setVisibility(TextUtils.isEmpty(this.coupon.mibean_sign) ? View.GONE : View.VISIBLE);

            this.validityView.setText(this.coupon.display_valid_date);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == this.remindView) {
            // Turning a reminder off cancels the scheduled reminder and deletes the stored record,
            // both by batch_code.
            if (this.coupon.isRemindOpen) {
                this.coupon.isRemindOpen = false;
                LocalReminderScheduler.cancel(this.coupon.batch_code);
                MemberCouponRemindDatabase.getInstance().deleteRemind(this.coupon.batch_code);

                AppUtils.showToastRes(R.string.personal_member_coupon_remind_set_cancel);
            } else {
                // If isLessThanThreeMinutes is true, a failure toast shows and the method returns
                // before the label refresh at the end, so the label stays as it was.
                if(this.coupon.isLessThanThreeMinutes()) {
                    AppUtils.showToastRes(R.string.personal_member_coupon_remind_failed);
                    return;
                }
                // Without notification permission only the prompt shows; the flag is set, and the
                // label below switches to cancel, only when the reminder is saved.
                if (!NotificationManagerCompat.from(this.getContext()).areNotificationsEnabled()) {
                    NotificationDialog alert = new NotificationDialog(this.getContext());
                    alert.hideTopImage();
                    alert.setMessage(this.getContext().getResources().getString(R.string.personal_member_coupon_reminder_notification));
                    alert.show();
                } else {
                    // The flag is set and the record is saved before the threshold check, so the
                    // reminder counts as open even when nothing is scheduled.
                    this.coupon.isRemindOpen = true;
                    MemberCouponRemind remind = new MemberCouponRemind();

                    remind.batch_code = this.coupon.batch_code;
                    remind.remind_finish_date = this.coupon.finishTime;

                    MemberCouponRemindDatabase.getInstance().saveRemind(remind);

                    // A reminder is scheduled only when more than 180 remain; otherwise only a
                    // toast appears. For example, remain_time 600 schedules one, and its
                    // triggerInMillis is finishTime minus 180000.
                    if (this.coupon.remain_time > this.remindThreshold) {
                        LocalReminder reminder = new LocalReminder();
                        reminder.id = remind.batch_code;

                        reminder.triggerInMillis = this.coupon.finishTime - this.remindThreshold * 1000;

                        Date triggerDate = new Date(this.coupon.finishTime);

                        reminder.notificationContent = ResourceUtils.getString(R.string.personal_member_coupon_notification_content);
                        reminder.notificationTitle = "蜜豆兑换券";
                        // Tapping the notification opens MemberActivity through an intent
                        // serialized to a URI string.
                        reminder.notificationIntentUri = new Intent(AppInitializer.getApplication(), MemberActivity.class).toUri(0);
                        // The scheduler gets the listener's class name as the trigger task and
                        // batch_code as that task's argument.
                        reminder.triggerTaskClass = MemberLocalReminderListener.class.getName();
                        reminder.addTriggerTaskArgument("batch_code", remind.batch_code);

                        LocalReminderScheduler.schedule(reminder);

                        AppUtils.showToastRes(R.string.personal_member_coupon_remind_set_success);
                    } else {
                        AppUtils.showToast("还有3分钟开始抢劵");
                    }
                }
            }
            // The label always follows isRemindOpen after a toggle, including when permission was
            // missing and the flag stayed false.
            this.remindView.setText(this.coupon.isRemindOpen ? R.string.personal_member_coupon_cancel_remind : R.string.personal_member_coupon_remind);
        }
    }
}
